#!/usr/bin/env python3
"""Recomputes excluded-files.txt: the files of src/main/java that don't compile with the rest.

Run from the project root:  python3 tools/exclusions.py [--keep]
It starts from the list's "duplicate of" lines (the second copies of classes that stand twice; with
--keep, from the whole current list), builds with Maven, and adds
each file that the compilers report an error in (a compiler crash counts against the file that it
names); then builds again, since files fail for the sake of those left out, until the build passes.
Each line of the list is a path, a tab, and the first error that kept the file out, with the round.
Errors outside src/main/java (stubs/, generated R) stop it: those are mended by hand.
"""
import os, re, subprocess, sys

LIST = "excluded-files.txt"
ERR = re.compile(r"^\[ERROR\] (?:e: )?(?:file://)?\S*?target/src/(\S+?\.(?:kt|java))[:\s]*[\[(]?\s*(\d+)[,:]\s*(\d+)[\])]?:?\s*(.*)$")
CRASH = re.compile(r"While analysing \S*?target/src/(\S+?\.(?:kt|java)):(\d+):(\d+): (.*)$")
OTHER = re.compile(r"^\[ERROR\] (?:e: )?(?:file://)?(\S*?/(?:stubs|target/generated-sources)/\S+?\.(?:kt|java))")


def read():
    out = {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding="utf-8"):
            if line.strip() and not line.startswith("#"):
                path, _, why = line.rstrip("\n").partition("\t")
                out[path] = why
    return out


def write(out):
    with open(LIST, "w", encoding="utf-8") as f:
        f.write("# Files of src/main/java left out of the build, each with the first error that kept it out\n"
                "# (round N: the compile round of tools/exclusions.py that found it; a file that fails in a\n"
                "# later round fails for the sake of files left out before it). Made by tools/exclusions.py.\n")
        for path in sorted(out):
            f.write(f"{path}\t{out[path]}\n")


def build():
    subprocess.run(["rm", "-rf", "target/classes"])
    r = subprocess.run(["mvn", "-B", "-o", "compile"], capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def main():
    out = read()
    if "--keep" not in sys.argv:  # start afresh, but for the copies of classes that stand twice
        out = {p: why for p, why in out.items() if why.startswith("duplicate of")}
    for rnd in range(1, 200):
        write(out)
        rc, log = build()
        with open(f"target/exclusions-round-{rnd}.log", "w") as f:
            f.write(log)
        with open("target/exclusions-last.log", "w") as f:
            f.write(log)
        found = {}
        lines = log.splitlines()
        for i, line in enumerate(lines):
            m = CRASH.search(line)
            if m:
                found.setdefault(m.group(1), f"compiler crash: {m.group(4)[:150]}")
                continue
            m = ERR.match(line)
            if m:
                why = m.group(4)
                if why == "cannot find symbol" and i + 1 < len(lines):
                    why += ": " + lines[i + 1].replace("symbol:", "").strip()
                found.setdefault(m.group(1), why[:200])
            elif OTHER.match(line):
                print(line)
                sys.exit("errors outside src/main/java: mend them first (target/exclusions-last.log)")
        new = {"src/main/java/" + p: f"round {rnd}: {why}" for p, why in found.items()
               if "src/main/java/" + p not in out}
        print(f"round {rnd}: rc {rc}, {len(found)} files with errors, {len(new)} new, {len(out) + len(new)} out",
              flush=True)
        if rc == 0:
            break
        if not new:
            sys.exit("the build fails with no file to leave out: see target/exclusions-last.log")
        out.update(new)
    write(out)


if __name__ == "__main__":
    main()
