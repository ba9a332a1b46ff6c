#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (listed by dependency:build-classpath), puts their
# classes.jar + libs/*.jar on the class path and runs aapt v1 over src/main/res plus
# every AAR's res/, making R.java for the app, for each library package and for
# com.amap.api.navi (CommonLayout reads its R.color.bg_b8), and the resource package
# (resources.ap_) that Robolectric's binary resources mode loads.
# Usage: aar.sh <target dir> <aapt> <framework-res.apk>
set -euo pipefail
T=$1 AAPT=$2 FRAMEWORK=$3
X=$T/aar/x GEN=$T/generated-sources/r
rm -rf "$X" "$GEN" "$T/aar-test-classes"
mkdir -p "$X" "$GEN" "$T/classes" "$T/aar-test-classes"
for s in compile all; do   # one path a line; the files have no final newline, so add one
  { tr ':' '\n' < "$T/aar/$s.txt"; echo; } | sed '/^$/d' > "$T/aar/$s.lst"
done

res=(-S src/main/res) pkgs=(com.amap.api.navi) n=0
while read -r aar; do
  n=$((n + 1)); d=$X/$(printf %02d $n)-$(basename "$aar" .aar)   # numbered: names can repeat
  unzip -qo "$aar" -d "$d"
  if grep -qxF "$aar" "$T/aar/compile.lst"; then
    dest=$T/classes                      # compile scope: main + test class path
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  else
    dest=$T/aar-test-classes             # test scope only (androidx.test:monitor ...)
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # exit 11 = nothing left to extract (support-v4's classes.jar holds only a manifest)
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]; fi
  done
done < "$T/aar/all.lst"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$T/resources.ap_"
