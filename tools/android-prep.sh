#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by antrun in generate-sources):
# expands the AARs that copy-dependencies put in target/aar-files and target/aar-test-files,
# puts their classes.jar and libs/*.jar on the class path (target/classes, or target/test-classes
# for test-only AARs), runs Debian's aapt over src/main/res with each AAR's res/ overlaid to make
# the R classes and the resource APK, and writes Robolectric's test_config.properties.
# Usage: android-prep.sh <basedir> <build dir> <app package>
set -euo pipefail
base=$1; build=$2; pkg=$3
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$build/aar" "$build/classes" "$build/test-classes/com/android/tools" "$build/generated-sources/r"

expand() { # <aar> <class output>
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir="$build/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$out" && jar xf "$j" && rm -rf META-INF); fi
  done
}

main_aars=()
for aar in "$build"/aar-files/*.aar; do
  if [ -f "$aar" ]; then expand "$aar" "$build/classes"; main_aars+=("$(basename "$aar" .aar)"); fi
done
for aar in "$build"/aar-test-files/*.aar; do
  [ -f "$aar" ] || continue
  if [[ " ${main_aars[*]} " != *" $(basename "$aar" .aar) "* ]]; then expand "$aar" "$build/test-classes"; fi
done

res_args=(-S "$base/src/main/res")
packages=(org.fs.mvvm)
for name in "${main_aars[@]}"; do
  dir="$build/aar/$name"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$p" ]; then packages+=("$p"); fi
done
asset_args=()
if [ -d "$base/src/main/assets" ]; then asset_args=(-A "$base/src/main/assets"); fi

extra=$(IFS=:; echo "${packages[*]}")
cmd=(aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}"
     -I "$framework" -J "$build/generated-sources/r" -F "$build/resources.ap_" --extra-packages "$extra")
echo "${cmd[*]}" > "$build/aapt-command.txt"
if ! "${cmd[@]}" > "$build/aapt-output.txt" 2>&1; then
  cat "$build/aapt-output.txt" >&2; exit 1
fi
# The first commit keeps its own copy of the generated Manifest class.
rm -f "$build/generated-sources/r/${pkg//.//}/Manifest.java"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=$pkg
PROPS
