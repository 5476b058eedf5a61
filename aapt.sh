#!/bin/sh
# Called by the build (pom.xml) with the paths of the AARs: unpacks each into target/aar/NAME and
# links src/main/res with the AARs' resources through Debian's aapt, which writes R.java for the
# app and for each library that has resources into target/r and the resources to target/resources.ap_.
set -e
libs=""
packages=""
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        libs="$libs -S $dir/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages${packages:+:}$package"
    fi
done
mkdir -p target/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $libs \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r \
    ${packages:+--extra-packages $packages} -F target/resources.ap_
