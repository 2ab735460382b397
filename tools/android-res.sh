#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts the unpacked AARs' classes into target/classes, links the app's and the
# AARs' resources with Debian's aapt into R (every package the code imports R from, and each AAR's) and the resource apk
# that Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
aar="$t/aar"
mkdir -p "$aar"
# each AAR (copied by the pom into target/aar-files) unpacked once into target/aar/<name>
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "$aar/$n" ] || unzip -qo "$f" -d "$aar/$n"
done
fixed="$t/aar-res"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
rm -rf "$fixed"; mkdir -p "$fixed"

res_args=(-S "$root/src/main/res")
packages="com.np.designlayout:com.mm.uihelper:com.rp.visitmodule"
for d in "$aar"/*/; do
  n=$(basename "$d")
  # classes (and any jars the AAR bundles) straight into target/classes
  if [ -f "$d/classes.jar" ] && [ ! -f "$t/classes/.aar-$n" ]; then
    unzip -qo "$d/classes.jar" -d "$t/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
    touch "$t/classes/.aar-$n"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$fixed/$n"
    # aapt1 fixes, meaning kept: no format on a framework attr, <id> as <item type="id">, forward "@id/" as "@+id/"
    find "$fixed/$n" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g; s/<id\s+name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g' {} +
    find "$fixed/$n" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res_args+=(-S "$fixed/$n")
  fi
done

# the app's assets and every AAR's (the phone number data of the country picker, ...) in one folder
rm -rf "$t/assets"; mkdir -p "$t/assets"
for a in "$aar"/*/assets; do [ -d "$a" ] && cp -r "$a"/. "$t/assets"/; done
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets"/. "$t/assets"/
assets=(-A "$t/assets")
mkdir -p "$root/src/main/res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$packages"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.mm.nextpeak
PROPS
