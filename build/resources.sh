#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks each AAR, puts its classes.jar on the
# class path (test-only AARs on the test class path), compiles src/main/res with every AAR's res/
# through Debian's aapt into R and the resource apk, and writes the config through which
# Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
pkgs=com.torrofen.loadatalayout:com.bigkoo.convenientbanner
for a in $t/aars/*.aar $t/test-aars/*.aar; do
  d=${a%.aar}/ out=$t/classes
  if [[ $a == $t/test-aars/* ]]; then
    [ -f $t/aars/"$(basename "$a")" ] && continue
    out=$t/test-classes
  fi
  [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"; }
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  if [ $out = $t/classes ] && [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    res+=(-S "$d"res)
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$pkgs" -F $t/resources.ap_
rm -rf $t/generated-sources/r/com/garvorio
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.fentezo.easylife
PROPS
