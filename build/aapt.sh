#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ into aapt's run) and makes R
# and the resource APK that Robolectric reads. Called by the pom in generate-sources.
set -euo pipefail
T=$1
cd "$(dirname "$0")/.."
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/tmp"

# $1: list file of AAR paths (':'-joined, no final newline); $2: where their classes go
unpack() {
    local aar name
    for aar in $(tr ':' ' ' < "$1"); do
        # Named after the whole path: two AARs may share a file name (e.g. runtime-1.1.1.aar).
        name=$(echo "${aar%.aar}" | tr '/' '_')
        if [ ! -d "$T/aar/$name" ]; then
            unzip -q -o "$aar" -d "$T/aar/$name"
        fi
        if [ -f "$T/aar/$name/classes.jar" ]; then
            unzip -q -o "$T/aar/$name/classes.jar" -d "$2"
        fi
        echo "$name"
    done
}

main=$(unpack "$T/aars-main.txt" "$T/classes")
for name in $(unpack "$T/aars-all.txt" "$T/test-classes"); do :; done

res=(-S src/main/res)
packages=()
for name in $main; do
    dir="$T/aar/$name"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" \
    -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$T/resources.ap_"
