#!/bin/sh
# Called by the Maven build (generate-sources): unpacks each AAR, puts its classes on the class
# path (target/classes), and has aapt make R for the app and every library package and the
# resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")"
S=; P=
for f in target/aar-files/*.aar; do
    d=target/aars/$(basename "$f" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x 'META-INF/*'
    [ -d "$d/res" ] && S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${P#:}" -F target/app.apk
