#!/usr/bin/env bash
# Quick check of a few files against the last full build: compiles the given .kt/.java files with
# target/classes and the dependencies on the class path, into target/check. Run from the project
# root after `mvn compile`, e.g.  bash tools/check.sh src/main/java/a/B.kt src/main/java/a/C.java
# CHECK_BASE and CHECK_CP may name another build's classes and class path file.
set -euo pipefail
# At most CHECK_SLOTS (3) checks run at once on the machine (each takes a few gigabytes): wait for a free slot.
if [ -z "${CHECK_SLOT:-}" ]; then
  while :; do for s in $(seq ${CHECK_SLOTS:-3}); do CHECK_SLOT=$s flock -n -E 75 /tmp/check-slot-$s bash "$0" "$@" && exit 0 || { r=$?; [ $r -ne 75 ] && exit $r; }; done; sleep 5; done
fi
base=${CHECK_BASE:-target/classes} cpfile=${CHECK_CP:-target/classpath.txt}
[ -f "$cpfile" ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile="$cpfile" >/dev/null
cp=$base:$(cat "$cpfile")
out=${CHECK_OUT:-target/check}
rm -rf "$out" && mkdir -p "$out"
kt=() java=()
for f in "$@"; do case "$f" in *.kt) kt+=("$f") ;; *.java) java+=("$f") ;; esac; done
m=~/.m2/repository/org/jetbrains
kv=$(sed -n 's|.*<kotlin.version>\(.*\)</kotlin.version>.*|\1|p' pom.xml)
kc=$m/kotlin/kotlin-compiler-embeddable/$kv/kotlin-compiler-embeddable-$kv.jar
for a in kotlin-stdlib kotlin-script-runtime kotlin-daemon-embeddable; do kc+=:$m/kotlin/$a/$kv/$a-$kv.jar; done
kc+=:$m/annotations/13.0/annotations-13.0.jar:$m/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$m/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar
if [ ${#kt[@]} -gt 0 ]; then
  java -Xss16m -Xmx4g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect \
    -Xnullability-annotations=@android.annotation:warn \
    -Xplugin=$m/kotlin/kotlin-parcelize-compiler/$kv/kotlin-parcelize-compiler-$kv.jar \
    -module-name app -Xfriend-paths="$base" -jvm-target 17 -cp "$cp" -d "$out" "${kt[@]}" "${java[@]}"
fi
if [ ${#java[@]} -gt 0 ]; then
  javac -nowarn -proc:none -XDshould-stop.ifError=FLOW -encoding UTF-8 -Xmaxerrs 1000 -d "$out" -cp "$out:$cp" "${java[@]}"
fi
echo "check: compiled ${#kt[@]} Kotlin and ${#java[@]} Java files"
