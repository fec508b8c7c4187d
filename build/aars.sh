#!/usr/bin/env bash
# Puts the classes of each AAR (copied to $1/aars by maven-dependency-plugin) on the class path:
# test-only AARs (androidx.test) into test-aar-classes (on surefire's class path), the others into classes.
set -e
target=$1
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/aar-jars"
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dest="$target/classes"
  case "$name" in androidx.test*) dest="$target/test-aar-classes" ;; esac
  unzip -l "$aar" classes.jar >/dev/null 2>&1 || continue
  unzip -o -q "$aar" classes.jar -d "$target/aar-jars/$name"
  unzip -o -q "$target/aar-jars/$name/classes.jar" -d "$dest"
done
