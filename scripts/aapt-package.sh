#!/usr/bin/env bash
# Compiles the app's resources and every AAR's res/ (unpacked by unpack-aars.py) with aapt v1 against
# the API 29 framework, into target/app.ap_ (read by Robolectric, see
# src/test/resources/com/android/tools/test_config.properties), the app's R.java and target/R.txt;
# then writes one R.java per library package with the final ids (gen-library-r.py).
# Run from the project root. Skips the work when no input is newer than target/app.ap_.
set -euo pipefail

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=target
GEN=$OUT/generated-sources/r
APK=$OUT/app.ap_

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

libs=()
for dir in "$OUT"/aar-res/*/; do
  [ -d "$dir/res" ] && libs+=("${dir%/}")
done

inputs=(src/main/AndroidManifest.xml src/main/res src/main/assets "${libs[@]}" scripts/aapt-package.sh scripts/gen-library-r.py)
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -f "$OUT/R.txt" ] \
   && [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
  echo "[aapt] resources up to date"
  exit 0
fi

rm -rf "$GEN"
mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay
      -M src/main/AndroidManifest.xml
      -S src/main/res)
for lib in "${libs[@]}"; do args+=(-S "$lib/res"); done
args+=(-A src/main/assets -I "$FRAMEWORK" -J "$GEN" -F "$APK" --output-text-symbols "$OUT")
aapt "${args[@]}"
echo "[aapt] ${#libs[@]} library res folders packaged into $APK"

python3 scripts/gen-library-r.py "$OUT/R.txt" "$GEN" src/main/AndroidManifest.xml "${libs[@]}"
