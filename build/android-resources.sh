#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes on the compile and test class paths, links the app's and the
# libraries' resources with Debian's aapt into R classes and target/resources.ap_, and writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar dir> <classes dir>
    for aar in "$t/aars/$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$t/aar/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qq -o "$aar" -d "$dir"
            mkdir -p "$2"
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                if [ -e "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$2"; fi
            done
        fi
    done
    return 0
}
unpack main "$t/classes"
unpack test "$t/test-classes"

# aapt v1 rejects format= on attributes named android:* inside styleables (constraintlayout 2.0.4)
for values in "$t"/aar/constraintlayout-*/res/values/values.xml; do
    if [ -e "$values" ]; then sed -i -E 's/(<attr) format="[^"]*" (name="android:[A-Za-z]+")/\1 \2/g; s/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' "$values"; fi
done

res=(-S src/main/res)
packages=()
for aar in "$t"/aars/main/*.aar; do
    dir="$t/aar/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
if ! out=$(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
        "${res[@]}" --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_" 2>&1); then
    echo "$out" >&2
    echo "aapt failed" >&2
    exit 1
fi

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.soldalix.wheatcalendar
EOF
