#!/usr/bin/env python3
"""Lays out what the build compiles, before Maven compiles it.

target/src: every file of src/main/java except those that excluded-files.txt lists.

excluded-files.txt holds one file a line, its path, a tab, then why it stays out; '#' starts a comment.
The build compiles target/src (hard links, so this is quick) instead of src/main/java.
target/aar/NAME: each AAR that Maven copied to target/aar-files, unpacked for aapt (res, manifest);
its classes go into target/classes, which is on every class path of the build.
"""
import os, shutil, sys, zipfile

ROOT = "src/main/java"
OUT = "target/src"


def excluded(path="excluded-files.txt"):
    out = set()
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            p = line.split("\t", 1)[0].strip()
            if p and not p.startswith("#"):
                out.add(p)
    return out


def unpack_aars(files="target/aar-files", out="target/aar", classes="target/classes"):
    marker = os.path.join(classes, ".aar-classes")
    names = sorted(os.listdir(files)) if os.path.isdir(files) else []
    if os.path.exists(marker) and open(marker).read() == "\n".join(names):
        return
    for f in names:
        dest = os.path.join(out, f[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        jars += [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
    os.makedirs(classes, exist_ok=True)
    with open(marker, "w") as m:
        m.write("\n".join(names))


def main():
    unpack_aars()
    skip = excluded(sys.argv[1] if len(sys.argv) > 1 else "excluded-files.txt")
    shutil.rmtree(OUT, ignore_errors=True)
    n = 0
    for d, _, files in os.walk(ROOT):
        for f in files:
            src = os.path.join(d, f)
            if src in skip or not f.endswith((".java", ".kt")):
                continue
            dst = os.path.join(OUT, os.path.relpath(src, ROOT))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            try:
                os.link(src, dst)
            except OSError:
                shutil.copy(src, dst)
            n += 1
    print(f"prepare_src: {n} files in {OUT}, {len(skip)} left out")


if __name__ == "__main__":
    main()
