#!/usr/bin/env bash
# Unpacks the support-library AARs that Maven copied to <target>/aar and runs Debian's aapt over the
# app's resources and theirs: R classes (app, apptools and each AAR's package) and the resource apk
# that Robolectric loads.
set -euo pipefail
target=${1:-target}
aar=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r"
res=() pkgs=()
for f in "$aar"/*.aar; do
    d=${f%.aar}
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    fi
    if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unpacked" ]; then
        unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d "$target/classes" && touch "$d/.unpacked"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
pkgs+=(com.torlarex.apptools)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/classes/resources.ap_"
