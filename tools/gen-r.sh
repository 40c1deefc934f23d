#!/bin/bash
# Makes R.java (target/generated-sources/r) and target/resources.ap_ with Debian's aapt from
# src/main/res and the res of each AAR unpacked in target/aar/<groupId>.<artifactId>/, for com.zalletia,
# every package in tools/r-packages.txt and each AAR's package; then writes Robolectric's
# test_config.properties (Robolectric 4.18 reads these three keys; assets go into the
# resources.ap_). Run from the project root.
set -euo pipefail
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
res=(-S src/main/res)
pkgs=$(grep -v '^com\.zalletia$' tools/r-packages.txt | tr '\n' ':')
for aar in target/aar/*/; do
  if [ -d "$aar/res" ]; then
    # aapt 10 reads no <id name=".."/> (aapt2's <item type="id" name=".."/>) and takes a format
    # on an android: attr for a new definition.
    grep -rlZE '<id name=|format="[^"]*" name="android:' "$aar/res" | xargs -0r sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' || true
    res+=(-S "$aar/res")
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1):
  fi
done
# aapt 10 takes no @id/x ahead of the @+id/x that makes it in one file: declare the AARs' ids.
mkdir -p target/aar-ids/values
{ echo '<resources>'
  cat target/aar/*/res/*/*.xml 2>/dev/null | grep -oE '@\+id/\w+' | sort -u | sed -E 's#@\+id/(\w+)#<item type="id" name="\1"/>#' || true
  echo '</resources>'; } > target/aar-ids/values/ids.xml
res+=(-S target/aar-ids)
if [ -d src/main/assets ]; then res+=(-A src/main/assets); fi
rm -rf target/generated-sources/r
mkdir -p target/generated-sources/r target/generated-test-resources/com/android/tools
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${res[@]}" -I "$FRAMEWORK" \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "${pkgs%:}"
{
  echo "android_merged_manifest=$PWD/$MANIFEST"
  echo "android_resource_apk=$PWD/target/resources.ap_"
  echo "android_custom_package=com.zalletia"
} > target/generated-test-resources/com/android/tools/test_config.properties
