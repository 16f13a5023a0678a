#!/bin/bash
# Called by Maven (generate-sources). Expects target/aar-files/*.aar copied by maven-dependency-plugin.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt/android-framework-res missing: run tools/setup.sh (or .ci/run)" >&2; exit 1; }

# 0. unzip the AARs that maven-dependency-plugin copied to target/aar-files
rm -rf "$T/aars"
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar); mkdir -p "$T/aars/$n"
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$T/aars/$n" 2>/dev/null || true
done
# aapt v1 (Android 10) fixes:
#  - newer AARs write <id name="x"/> in values; aapt v1 only knows <item type="id" name="x"/>
#  - support-compat 28 res duplicates androidx.core res with other attr formats: keep its classes, drop its res
grep -rl --include='*.xml' '<id name=' "$T/aars" | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
rm -rf "$T"/aars/com.android.support.support-compat-*/res
#  - androidx.core >= 1.7 declares android:lStar (API 31) in styleable ColorStateListItem: drop it here,
#    alias R.styleable.ColorStateListItem_android_lStar to the library's own lStar after aapt
grep -rl --include='*.xml' '<attr name="android:lStar"/>' "$T/aars" | xargs -r sed -i '/<attr name="android:lStar"\/>/d'

# 1. AAR classes (classes.jar + libs/*.jar) -> target/classes (on compile + test class path)
mkdir -p "$T/classes"
for j in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
done

# 2. aapt: one R per package (app + every library), resources.ap_
RES_ARGS=(-S "$BASE/src/main/res")
# the app's assets go into the same .ap_, where Robolectric's AssetManager reads them
[ -d "$BASE/src/main/assets" ] && RES_ARGS+=(-A "$BASE/src/main/assets")
PKGS=()
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# com.yalantis.ucrop: the UCrop replacement in stubs/ has no res of its own, but the app reads its R.id.time
PKGS+=(com.yalantis.ucrop)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/android"
aapt package -f -m --auto-add-overlay \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FW" -F "$T/android/resources.ap_"
grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/r" | xargs -r sed -i \
  's/^\(\s*public static int ColorStateListItem_lStar\s*=\s*\)\([0-9]*\);/&\n    public static int ColorStateListItem_android_lStar=\2;/'

# 3. tell Robolectric where the app's resources are
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=com.dorlevex.familyphotoframe
PROPS
