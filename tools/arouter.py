#!/usr/bin/env python3
"""Makes ARouter's route tables for the compiled classes, after they are compiled.

ARouter's annotation processor (com.alibaba:arouter-compiler, copied to target/arouter-processor)
writes a group table per route group, the module's root and provider tables, and the @Autowired
injectors. It runs here over the compiled classes (javac processes class files by name), so that
Kotlin and Java classes are handled alike: every class of target/classes with @Route, @Autowired or
@Interceptor, but the @Route classes of a group whose table the tree holds already
(src/main/java/com/alibaba/android/arouter/routes) in the build, so that no group stands twice; a
group whose tree table stays out (excluded-files.txt) gets the processor's table for its compiled
classes. The tables go to target/generated-sources/arouter and are compiled into target/classes
(the last run's tables are removed first).

Usage: tools/arouter.py CLASSPATH (the project's compile class path)
"""
import glob, os, re, shutil, subprocess, sys

CLASSES = "target/classes"
OUT = "target/generated-sources/arouter"
PROCESSOR_PATH = "target/arouter-processor"
SUPPORT = "target/arouter-support"
TREE_TABLES = "src/main/java/com/alibaba/android/arouter/routes"
MODULE = "zalletia"
ANNOTATIONS = [b"Lcom/alibaba/android/arouter/facade/annotation/" + n + b";"
               for n in (b"Route", b"Autowired", b"Interceptor")]


def annotated_classes():
    found = []
    for folder, _, files in os.walk(CLASSES):
        if folder.startswith(os.path.join(CLASSES, "com/alibaba/android/arouter")):
            continue
        for f in files:
            if f.endswith(".class"):
                path = os.path.join(folder, f)
                data = open(path, "rb").read()
                if any(a in data for a in ANNOTATIONS):
                    found.append(os.path.relpath(path, CLASSES)[:-len(".class")].replace("/", "."))
    return sorted(found)


def route_groups(classes, classpath):
    """The route group of each @Route class, as the processor derives it (group, or the path's
    first segment)."""
    groups = {}
    if not classes:
        return groups
    text = subprocess.run(["javap", "-v", "-cp", CLASSES + os.pathsep + classpath] + classes,
                          check=True, capture_output=True, text=True).stdout
    for name, body in re.findall(r"^(?:public |final |abstract )*(?:class|interface) ([\w.$]+)"
                                 r"[^\n]*\n(.*?)(?=^Classfile |\Z)", text, re.S | re.M):
        m = re.search(r"annotation\.Route\(\s*(.*?)\n\s*\)", body, re.S)
        if not m:
            continue
        values = dict(re.findall(r'(\w+)="((?:[^"\\]|\\.)*)"', m.group(1)))
        group = values.get("group") or values.get("path", "/").split("/")[1]
        groups[name] = group
    return groups


def excluded(path="excluded-files.txt"):
    if not os.path.exists(path):
        return set()
    return {line.split("\t", 1)[0].strip() for line in open(path, encoding="utf-8")}


def main():
    classpath = sys.argv[1]
    out = excluded()
    held = {os.path.basename(f)[len("ARouter$$Group$$"):-len(".java")]
            for f in glob.glob(os.path.join(TREE_TABLES, "ARouter$$Group$$*.java")) if f not in out}
    classes = annotated_classes()
    groups = route_groups(classes, classpath)
    chosen = [c for c in classes if groups.get(c) not in held]
    for old in glob.glob(os.path.join(OUT, "**", "*.java"), recursive=True):  # the last run's tables
        stale = os.path.join(CLASSES, os.path.relpath(old, OUT))[:-len(".java")] + ".class"
        if os.path.exists(stale):
            os.remove(stale)
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(OUT)
    processors = ",".join("com.alibaba.android.arouter.compiler.processor." + p
                          for p in ("RouteProcessor", "AutowiredProcessor", "InterceptorProcessor"))
    cp = CLASSES + os.pathsep + classpath
    # The processor tells fragment routes by the support library's Fragment, as a Jetifier-run
    # build would tell them by AndroidX's: for the processor only, AndroidX's Fragment is given
    # that type as its parent.
    os.makedirs(SUPPORT, exist_ok=True)
    with open(os.path.join(SUPPORT, "Fragment.java"), "w") as f:
        f.write("package androidx.fragment.app;\n"
                "public class Fragment extends android.support.v4.app.Fragment {}\n")
    subprocess.run(["javac", "-nowarn", "-d", SUPPORT, "-cp", cp, os.path.join(SUPPORT, "Fragment.java")],
                   check=True)
    processor_path = os.pathsep.join(glob.glob(os.path.join(PROCESSOR_PATH, "*.jar")))
    if chosen:
        subprocess.run(["javac", "-proc:only", "-implicit:none", "-nowarn", "-processorpath", processor_path,
                        "-processor", processors, "-AAROUTER_MODULE_NAME=" + MODULE, "-s", OUT,
                        "-cp", SUPPORT + os.pathsep + cp]
                       + [c.replace("$", ".") for c in chosen], check=True)
    sources = glob.glob(os.path.join(OUT, "**", "*.java"), recursive=True)
    if sources:
        subprocess.run(["javac", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-d", CLASSES, "-cp", cp]
                       + sources, check=True)
    print("arouter: %d annotated classes, %d in groups the tree holds, %d tables written"
          % (len(classes), len(classes) - len(chosen), len(sources)))


if __name__ == "__main__":
    main()
