#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that target/aars holds, puts their classes
# into target/classes and compiles the app's resources with theirs through Debian's aapt into R classes
# (target/generated-sources/r) and the resource apk that Robolectric loads (target/resources.ap_).
# Argument: the platform's framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/generated-sources/r target/classes

res=() packages=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d target/classes -x "META-INF/*" 2>/dev/null
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/res" ] || continue
    # aapt v1 does not read three newer forms that these AARs use: rewrite them in the unpacked copies.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i '/<attr[^>]*name="android:/s# format="[^"]*"##' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
