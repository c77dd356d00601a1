#!/usr/bin/env bash
# Build step (run by Maven): unpacks each AAR's classes.jar into target/aar-classes (for kotlinc) and
# target/classes (for javac and the tests), links src/main/res
# with the AARs' res/ through Debian's aapt, writes R classes for the libraries' packages into target/r,
# and tells Robolectric where the linked resources are.
set -euo pipefail
t=target
mkdir -p $t/classes $t/aar-classes $t/test-classes/com/android/tools $t/r
res=(); pkgs=()
for a in $t/aars/*.aar; do
  d=${a%.aar}
  [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"; }
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d $t/aar-classes || true; }
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 does not know the <id name=".."/> tag
    sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
cp -r $t/aar-classes/. $t/classes/
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F $t/resources.ap_ -J $t/r --extra-packages "$extra"
# the committed R classes stay; public.xml pins their ids
rm -rf $t/r/speechtotext $t/r/uads $t/r/com/zenberio
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=speechtotext.transcriber.forwhatsapp.voice.messages.to.text
EOT
