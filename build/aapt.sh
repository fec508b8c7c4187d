#!/usr/bin/env bash
# Makes R.java and the resource package from src/main/res and src/main/assets with Debian's aapt,
# and tells Robolectric where that package is.
set -e
target=$1
framework=$2
gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/test-classes/com/android/tools" src/main/assets
# The attributes of subsampling-scale-image-view (its R.styleable) come from its AAR.
mkdir -p "$target/aar-res/ssiv"
unzip -o -q "$target"/aars/com.davemorrissey.labs.subsampling-scale-image-view-*.aar 'res/*' -d "$target/aar-res/ssiv"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res \
  -S "$target/aar-res/ssiv/res" --extra-packages com.davemorrissey.labs.subscaleview \
  -A src/main/assets -I "$framework" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=org.misaren.Europe
PROPS
