#!/usr/bin/env bash
# Links the app's manifest and res with the libraries' res (Debian's aapt): writes the R classes,
# the resource package, and the test_config.properties through which Robolectric finds them.
set -euo pipefail
target=$1 libs=$2
src=$(cd "$(dirname "$0")/../src/main" && pwd)
args=() pkgs=()
while read -r res pkg; do args+=(-S "$res"); pkgs+=("$pkg"); done < "$libs/aapt-libs.txt"
readarray -t pkgs < <(printf "%s\n" "${pkgs[@]}" | sort -u)
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m -J "$target/generated-sources/r" -M "$src/AndroidManifest.xml" -S "$src/res" "${args[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$src/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=bridetix.technology.rru
PROPS
