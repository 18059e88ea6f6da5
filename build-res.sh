#!/usr/bin/env bash
# Unpack every AAR that maven-dependency-plugin copied, merge their classes, run aapt
# (R.java for app + every AAR package, resources apk), and write Robolectric's test_config.properties.
# Usage: build-res.sh <basedir> <builddir>
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?builddir}
APP_PKG=com.musicbit.particlely
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$OUT/aar-files          # filled by dependency:copy-dependencies (includeTypes=aar)
UNP=$OUT/aars                # one dir per AAR
CLS=$OUT/aar-classes         # classes.jar + libs/*.jar of compile/runtime AARs, merged (javac -Xbootclasspath/a, surefire)
TCLS=$OUT/aar-test-classes   # same for test-only AARs (androidx.test:monitor, espresso-idling-resource)
GEN=$OUT/generated-sources/aapt
TRES=$OUT/generated-test-resources/robolectric
APK=$OUT/resources.ap_
rm -rf "$UNP" "$CLS" "$TCLS" "$GEN" "$TRES"; mkdir -p "$UNP" "$CLS" "$TCLS" "$GEN" "$TRES/com/android/tools"

res_args=(); pkgs=()
for aar in $(ls "$AARS"/main/*.aar "$AARS"/test/*.aar 2>/dev/null); do
  name=$(basename "$aar" .aar); d=$UNP/$name
  case "$aar" in "$AARS"/test/*) dest=$TCLS ;; *) dest=$CLS ;; esac
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    # -n: never overwrite -> first AAR wins; report duplicates
    dups=$(unzip -Z1 "$j" | grep '\.class$' | while read -r c; do [ -e "$dest/$c" ] || [ -e "$CLS/$c" ] && echo "$c"; done | head -3 || true)
    [ -n "$dups" ] && echo "WARN duplicate classes from $name/$(basename "$j"): $dups" >&2
    unzip -q -n "$j" -d "$dest"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # every AAR whose code may reference its R gets an R class (R.txt non-empty)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
done
rm -f "$CLS/META-INF/MANIFEST.MF" "$TCLS/META-INF/MANIFEST.MF"
# Jetify as Gradle's jetifier would: JZVideoPlayer 6.x names appcompat-v7 classes, whose AndroidX
# names (android/support/v7/ -> androidx/appcompat/) have the same length, so bytes are swapped in place.
grep -rlaZ 'android/support/v7/' "$CLS" | xargs -0 -r perl -pi -e 's#android/support/v7/#androidx/appcompat/#g'
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
# first -S wins: app res first, then libraries
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$APK"

cat > "$TRES/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, apk $(du -h "$APK" | cut -f1)"
