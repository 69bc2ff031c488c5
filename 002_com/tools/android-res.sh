#!/bin/bash
# Run by exec-maven-plugin (generate-sources) in 002_com; needs aapt + android-framework-res.
# AARs copied by maven-dependency-plugin to target/aar/{main,test}/*.aar are unpacked; classes.jar
# (+ libs/*.jar) go to target/classes (main) or target/test-classes (test). aapt compiles the app's res (first = wins) plus every
# AAR's res into target/resources.ap_ and writes R.java for the app and for each AAR's package
# (--extra-packages). test_config.properties points Robolectric at them.
set -euo pipefail
unz() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else mkdir -p "$2"; (cd "$2" && jar xf "$1"); fi; }
T=$PWD/target; res=(-S "$PWD/src/main/res"); pkgs=""
for scope in main test; do
  if [ $scope = main ]; then out=$T/classes; else out=$T/test-classes; fi
  mkdir -p "$out"
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unz "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$out"; fi; done
    if [ $scope = main ]; then
      if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
      pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1):
    fi
  done
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$PWD/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A "$PWD/src/main/assets" \
  --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
