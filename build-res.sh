#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $T/aars (main) and $T/test-aars
# (test-only), puts their classes on the classpath, and runs aapt (v1) over the app's and the
# libraries' resources: R.java for the app and every library package, and $T/resources.ap_.
# Usage: build-res.sh <project.build.directory> <framework-res.apk>
set -euo pipefail
T=$1
FRAMEWORK=$2
EXP=$T/aar-exploded
GEN=$T/generated-sources/r

rm -rf "$EXP" "$GEN"
mkdir -p "$EXP" "$GEN" "$T/classes" "$T/test-classes"

res_args=()   # -S <dir> for every library that has resources
pkgs=()       # R packages to generate (libraries whose R.txt is not empty)

for aar in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  d=$EXP/$(basename "$(dirname "$aar")")/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  case "$aar" in */test-aars/*) cls=$T/test-classes; main=no ;; *) cls=$T/classes; main=yes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$cls"
  done
  [ $main = yes ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not understand the aapt2 shorthand <id name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"
