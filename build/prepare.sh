#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) before compiling:
#  1. unpacks every AAR that copy-dependencies put in target/aars: classes.jar (and libs/*.jar) into
#     target/classes, res/ into target/aar-res/<name> with the fixes Debian's aapt (v1) needs;
#  2. runs aapt on the app's manifest and resources plus the libraries', writing R.java for the app,
#     each library and com.tuya.sdk.log / com.tuya.sdk.scene, and target/resources.ap_;
#  3. copies src/main/java into target/src-main less the files named in build-excluded.txt;
#  4. writes test_config.properties so that Robolectric finds the resources.
set -euo pipefail
T=$1
FRAMEWORK=$2
ROOT=$(pwd)
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r" "$T/test-config/com/android/tools"

stamp="$T/aar-res/.unpacked"
if [ "$(ls "$T/aars")" != "$(cat "$stamp" 2>/dev/null)" ]; then
  rm -rf "$T/aar-res"/* "$T/aar-x"
  for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    x="$T/aar-x/$name"
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$T/classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (core-ktx's edit {}, isVisible) through its module file
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    echo "$pkg" > "$x/package"
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      cp -r "$x/res" "$T/aar-res/$name"
      find "$T/aar-res/$name" -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/"@id\//"@+id\//g' {} +
    fi
  done
  ls "$T/aars" > "$stamp"
fi

# aapt: app resources first, then each library's
pkgs=$(cat "$T"/aar-x/*/package | sort -u | grep -v '^com.landalin.axiata.iotapp$' | tr '\n' ':')
pkgs="${pkgs}com.tuya.sdk.log:com.tuya.sdk.scene"
args=()
for d in "$T"/aar-res/*/; do args+=(-S "$d"); done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$pkgs"

# the sources less the build list
rm -rf "$T/src-main"
cp -r src/main/java "$T/src-main"
if [ -f build-excluded.txt ]; then
  (cd "$T/src-main" && grep -v '^\s*\(#\|$\)' "$ROOT/build-excluded.txt" | xargs -r rm -f)
fi

cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.landalin.axiata.iotapp
PROPS
