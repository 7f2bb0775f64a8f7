#!/bin/sh
# Build step called by pom.xml: aapt.sh TARGET_DIR GEN_DIR AAR...
# Unpacks each AAR (its classes into TARGET_DIR/classes), then links the app's resources with
# theirs in one aapt run: R.java for every package into GEN_DIR, TARGET_DIR/resources.ap_ for
# Robolectric, and the test_config.properties through which Robolectric finds them.
set -e
target=$1 gen=$2
shift 2
base=$(pwd)
mkdir -p "$target/aar" "$target/classes" "$gen"
res="" pkgs="" n=0
for aar in "$@"; do
    n=$((n + 1))
    dir="$target/aar/$n-$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # exit 11: the jar holds nothing but META-INF
        [ ! -f "$jar" ] || unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]
    done
    if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
        res="$res -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        pkgs="$pkgs${pkgs:+:}$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" \
    --extra-packages "$pkgs"
# The project has its own Manifest.java; aapt's copy would clash with it.
rm -f "$gen/mibedor/com/mibedor/Manifest.java"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=mibedor.com.mibedor
EOF
