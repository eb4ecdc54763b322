#!/usr/bin/env bash
# Unpacks the copied AARs: merges every classes.jar (and the plain jars) into android-libs.jar,
# and lists for aapt the res folders and packages of the libraries (aapt-libs.txt).
# The old support library's res clash with androidx appcompat's in aapt, so only its classes are used.
set -euo pipefail
target=$1
rm -rf "$target/aars" "$target/merged" && mkdir -p "$target/aars" "$target/merged"
: > "$target/aapt-libs.txt"
for lib in "$target"/libs/*; do
  name=$(basename "${lib%.*}")
  case "$lib" in
    *.jar) unzip -qo "$lib" -x "META-INF/*" -d "$target/merged" >/dev/null 2>&1 ;;
    *.aar)
      dir="$target/aars/$name"
      unzip -qo "$lib" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d "$target/merged" >/dev/null 2>&1
      done
      if [ -d "$dir/res" ] && [[ "$name" != com.android.support.* ]]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        echo "$dir/res $pkg" >> "$target/aapt-libs.txt"
      fi ;;
  esac
done
(cd "$target/merged" && jar cf "$target/android-libs.jar" .)
