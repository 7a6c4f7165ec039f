#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AARs that maven-dependency-plugin copied to target/aars,
# puts their classes on the class path (target/classes, target/test-classes for test ones), and
# compiles the app's and the libraries' resources with Debian's aapt (v1) into R.java and
# target/resources.ap_, which Robolectric loads (see src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
rm -rf $T/aar-res
packages=com.denzcoskun.imageslider
res_args=()

for scope in main test; do
    [ "$scope" = main ] && out=$T/classes || out=$T/test-classes
    for aar in $T/aars/$scope/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$T/aar-unpacked/$name
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$out"
        for jar in "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qq -o "$jar" -d "$out"
        done
        [ "$scope" = main ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt v1 needs three rewrites of these newer resources: <id name> as <item type="id">,
            # no format on re-declared android: attributes, and @+id for forward references.
            mkdir -p $T/aar-res && cp -r "$dir/res" $T/aar-res/$name
            find $T/aar-res/$name -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
                -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
            find $T/aar-res/$name -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
            res_args+=(-S $T/aar-res/$name)
        fi
        if [ -s "$dir/R.txt" ]; then
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            packages="$packages:$pkg"
        fi
    done
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    -J $T/generated-sources/r --extra-packages "$packages" \
    -F $T/resources.ap_
