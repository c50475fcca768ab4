#!/bin/bash
# Does the Android build's part that Maven can't: unpacks each AAR and puts its classes on the class path
# (in target/classes), makes R.java with Debian's aapt from src/main/res and the AARs' res, packages the
# resources for Robolectric and writes Robolectric's test_config.properties.
set -e
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=(-S "$B/src/main/res")
PKGS=()
for a in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"
  [ "$a" -nt "$d" ] && rm -rf "$d" && unzip -qo "$a" 'classes.jar' 'res/*' AndroidManifest.xml -d "$d" >/dev/null 2>&1 || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$T/classes" >/dev/null 2>&1
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" -A "$B/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.minenix.book
CFG
