#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and has Debian's aapt generate R and the resource apk.
# Run by Maven (exec-maven-plugin) from the project's root, with the JDK's jar tool as $1.
set -euo pipefail
jar=$1
t=target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
unpack() { # $1: folder of .aar files, $2: where their classes go
    for f in "$1"/*.aar; do
        d="$t/aar/$(basename "$f" .aar)"
        rm -rf "$d"; mkdir -p "$d"
        (cd "$d" && "$jar" xf "$OLDPWD/$f")
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then (cd "$2" && "$jar" xf "$OLDPWD/$j"); fi
        done
        rm -f "$2/META-INF/MANIFEST.MF"
    done
}
unpack "$t/aar-files" "$t/classes"
unpack "$t/aar-test-files" "$t/test-classes"
res=()
for f in "$t"/aar-files/*.aar; do
    r="$t/aar/$(basename "$f" .aar)/res"
    if [ -d "$r" ] && [ -n "$(ls -A "$r")" ]; then res+=(-S "$r"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview:com.bumptech.glide \
    -J "$t/generated-sources/r" -F "$t/mobibazzar-res.apk"
