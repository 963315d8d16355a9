#!/bin/bash
# Builds the Android resources for Maven. Runs in generate-sources (exec-maven-plugin), after dependency:copy-dependencies put every AAR in target/aar/.
#  - unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (androidx.test* AARs: target/test-classes)
#  - compiles app res + all library res with aapt v1 into target/resources.ap_ and R.java for every package
#  - writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=() PKGS=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-x/$name
  unzip -q -o "$aar" -d "$dir"
  case $name in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = "$T/classes" ] || continue
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.free.rootuninstaller
PROPS
