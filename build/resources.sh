#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes into target/classes) and compiles
# the app's resources with theirs through Debian's aapt: R classes for every package, the resource
# package target/resources.ap_, and the test_config.properties that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
out=$top/target
rm -rf "$out/aar" "$out/r"
mkdir -p "$out/aar" "$out/classes" "$out/r" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

# The stand-ins in stubs/ keep their resources (custom view attributes) in stubs/res.
res=(-S src/main/res -S stubs/res)
packages=com.dalriza.common:com.example.mall:com.wuhenzhizao.titlebar
for aar in "$out"/aars/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J "$out/r" -F "$out/resources.ap_"
# Only R files that changed are replaced, so an unchanged build is not compiled again.
(cd "$out/r" && find . -name '*.java') | while read -r f; do
    if ! cmp -s "$out/r/$f" "$out/generated-sources/r/$f"; then
        mkdir -p "$(dirname "$out/generated-sources/r/$f")"
        cp "$out/r/$f" "$out/generated-sources/r/$f"
    fi
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.ralrerex.driver
PROPS
