#!/bin/sh
# Puts every unpacked AAR's classes into target/classes (the compile and test class path), compiles
# src/main/res with each AAR's res/ into target/resources.ap_, generates R for com.app.main and each
# library package, then points Robolectric at them.
# Run by Maven (exec-maven-plugin) after the AARs are unpacked into target/aar.
set -e
framework="$1"
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
mkdir -p "$gen" target/classes/com/android/tools
exec 9>target/.aapt.lock
flock 9
res=""
packages=""
for dir in target/aar/*; do
  if [ ! -f "$dir/.extracted" ] || [ "$dir/lib.aar" -nt "$dir/.extracted" ]; then
    (cd "$dir" && jar xf lib.aar && cd ../../classes && { [ ! -f "../../$dir/classes.jar" ] || jar xf "../../$dir/classes.jar"; }) && touch "$dir/.extracted"
    # aapt v1 lacks the short form <id name="x"/> that newer AARs use.
    [ ! -d "$dir/res" ] || find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    case "$dir" in */io.github.scwang90.*) java -cp target/tools/asm.jar:target/tools/asm-commons.jar build/Jetify.java target/classes/com/scwang ;; esac
  fi
  manifest="$dir/AndroidManifest.xml"
  [ -f "$manifest" ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
  [ -n "$package" ] && packages="$packages${packages:+:}$package"
  [ -d "$dir/res" ] && res="$res -S $dir/res"
done
if [ -f target/resources.ap_ ] && [ -f "$gen/com/app/main/R.java" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml build -newer target/resources.ap_)" ]; then
  exit 0
fi
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --non-constant-id --extra-packages "$packages" \
  -M src/main/AndroidManifest.xml -S src/main/res $res -I "$framework" \
  -J "$gen" -F target/resources.ap_
cat > target/classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.app.main
EOF
