#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (their classes onto the class
# path: main ones into target/classes, test-only ones into target/test-classes), links the app's
# resources with theirs through Debian's aapt into R and target/resources.ap_, and points Robolectric
# at that apk. Run by Maven (generate-sources) from the project's root.
set -euo pipefail
framework=/usr/share/android-framework-res/framework-res.apk
target=target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar/unpacked"

unpack() { # $1: the .aar, $2: the classes folder; prints the unpacked folder
  local dir="$target/aar/unpacked/$(basename "$1" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  echo "$dir"
}

res=() packages=()
while IFS= read -r aar; do
  dir=$(unpack "$aar" "$target/classes")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done < <(find "$target/aar/main" -name '*.aar' | sort)
while IFS= read -r aar; do
  [ -n "$(find "$target/aar/main" -name "$(basename "$aar")")" ] || unpack "$aar" "$target/test-classes" > /dev/null
done < <(find "$target/aar/test" -name '*.aar' | sort)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.jaltafen.apps.driver
PROPS
