#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aars
# (their classes onto the class path) and makes R and the resources apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "build-android.sh: aapt missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$fw" ] || { echo "build-android.sh: $fw missing (apt-get install android-framework-res)" >&2; exit 1; }
mkdir -p target/classes target/test-classes target/generated-sources/r target/android target/aar-x
res=() pkgs=()
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar-x/$name
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$base/$aar")
  out=target/classes
  case $name in androidx.test.*) out=target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out" && unzip -qo "$base/$jar")
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
  -A src/main/assets -I "$fw" -J target/generated-sources/r -F target/android/resources.ap_ \
  --extra-packages "$extra"
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/android/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.velnemex.growthdiary
PROPS
