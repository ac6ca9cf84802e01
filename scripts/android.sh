#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts the AARs' classes on the class path, links the
# resources with Debian's aapt (R classes and the resource APK), builds the empty native libraries
# and writes Robolectric's test_config.properties.
#   scripts/android.sh BASEDIR TARGET
set -euo pipefail
base=$1 target=$2
aars=$target/aar classes=$target/classes gen=$target/generated-sources/aapt
mkdir -p "$classes" "$gen" "$target/aar-res" "$target/native" "$target/assets"

# Each AAR's classes.jar is unpacked into the output folder, so compile, tests and start see it.
find "$aars" -name '*.aar' | while read -r aar; do
  tmp=$(mktemp)
  unzip -p "$aar" classes.jar > "$tmp"
  unzip -qo "$tmp" -d "$classes"
  rm -f "$tmp"
done

res_args=()
for lib in appcompat-v7 support-compat coordinatorlayout; do
  aar=$(find "$aars" -name "$lib-*.aar" | head -n 1)
  rm -rf "$target/aar-res/$lib"
  unzip -qo "$aar" 'res/*' -d "$target/aar-res/$lib"
  res_args+=(-S "$target/aar-res/$lib/res")
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"

for lib in ffmpeg video-to-mp3; do
  gcc -shared -fPIC -o "$target/native/lib$lib.so" "$base/stubs/native/empty.c"
done

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=browse.indian.freebrowser
EOF
