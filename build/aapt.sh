#!/usr/bin/env bash
# Run by Maven in generate-sources: puts each AAR's classes on the class path and links
# src/main/res with the AARs' res through aapt into R and a resource package for Robolectric.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=(); P=()
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then (cd $T/classes && unzip -qo "../../$d/classes.jar" && rm -rf META-INF); fi
  if [ -d "$d/res" ]; then
    S+=(-S "$d/res"); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
# AARs that only the tests use (androidx.test:monitor): their classes go to the test class path.
for a in $T/test-aar/*.aar; do
  [ -f "$T/aar/$(basename "$a")" ] && continue
  d=$T/test-aar/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then (cd $T/test-classes && unzip -qo "../../$d/classes.jar" && rm -rf META-INF); fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${S[@]}" --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# The tree keeps its own Manifest.java; the one aapt writes would be a second copy.
rm -f $T/generated-sources/r/com/mitavik/weichuxing/Manifest.java
# Robolectric reads this from the test class path.
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.mitavik.weichuxing\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$PWD/src/main/assets" \
  > $T/test-classes/com/android/tools/test_config.properties
