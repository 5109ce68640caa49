#!/usr/bin/env bash
# Android resources and AARs for a Maven-only build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies
# has put every .aar of the dependency tree into $OUT/aar.
#   1. unpacks each AAR; its classes.jar (and libs/*.jar) go into $OUT/classes;
#   2. compiles app res + every AAR's res with Debian's aapt (v1) into R.java for the
#      app package, for every library package and for ad.sdk.res (--extra-packages),
#      and a resource apk that Robolectric loads (binary resources mode);
#   3. writes com/android/tools/test_config.properties for Robolectric.
# Needs: apt-get install aapt android-framework-res ; unzip.
set -euo pipefail
BASE=${1:?project basedir}; OUT=${2:?build directory}; PKG=${3:?app package}

FW=/usr/share/android-framework-res/framework-res.apk   # API 29
command -v aapt >/dev/null || { echo "android-res: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-res: $FW not found (apt-get install android-framework-res)" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
EXP=$OUT/aar-exploded
GEN=$OUT/generated-sources/r
APKDIR=$OUT/android
CFG=$OUT/generated-test-resources/android/com/android/tools/test_config.properties

ASSETS=$APKDIR/assets
rm -rf "$EXP" "$GEN" "$APKDIR"
mkdir -p "$EXP" "$GEN" "$ASSETS" "$OUT/classes" "$(dirname "$CFG")"
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$ASSETS/"

# --- 1. AARs --------------------------------------------------------------
S_ARGS=(); PKGS=(ad.sdk.res)
shopt -s nullglob
AARS=("$OUT"/aar/*.aar)
for aar in "${AARS[@]}"; do
  name=$(basename "$aar" .aar); d=$EXP/$name
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -q -o "$j" -d "$OUT/classes"
  done
  rm -f "$OUT/classes/module-info.class"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only shorthand <id name="x"/>  ->  aapt1 <item type="id" name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    S_ARGS+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$ASSETS/"
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then PKGS+=("$pkg"); else echo "android-res: $name: no package in its manifest" >&2; fi
  fi
done

# --- 2. aapt --------------------------------------------------------------
# framework-res.apk is API 29; androidx.core >= 1.7 declares android:lStar (API 31):
# a stub "android" package (-x: id 0x01) adds it with its real id, given as a second -I.
STUB=$APKDIR/android-stub
mkdir -p "$STUB/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
cat > "$STUB/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB.apk"

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APP_RES" "${S_ARGS[@]}" -A "$ASSETS" \
  -I "$FW" -I "$STUB.apk" \
  --extra-packages "$EXTRA" \
  -J "$GEN" --output-text-symbols "$APKDIR" \
  -F "$APKDIR/resources.ap_" 2> >(grep -v -E 'ResourceType W .*(entry count inconsistent|is beyond type entryCount)' >&2)

# a library's R.txt symbols missing from its generated R fail only if its bytecode names them
bad=0
for d in "$EXP"/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  missing=$(comm -23 <(awk '{print $2" "$3}' "$d/R.txt" | sort -u) \
      <(awk '/static final class/{c=$5} /public static final int/{n=$0; sub(/ *=.*/,"",n); sub(/.* /,"",n); print c" "n}' \
            "$GEN/${pkg//.//}/R.java" | sort -u))
  [ -n "$missing" ] || continue
  strings=$(unzip -p "$d/classes.jar" '*.class' | tr -c '[:alnum:]_$' '\n' | sort -u)
  used=$(echo "$missing" | awk '{print $2}' | sort -u | comm -12 - <(echo "$strings"))
  if [ -n "$used" ]; then echo "android-res: $pkg: its bytecode names R fields we lack: $(echo $used)" >&2; bad=1; fi
done
[ $bad = 0 ] || exit 1

# --- 3. Robolectric build-system API ----------------------------------------
cat > "$CFG" <<CFGEOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APKDIR/resources.ap_
android_custom_package=$PKG
CFGEOF
rm -rf "$OUT/aar"
echo "android-res: ${#AARS[@]} AARs, R for $PKG + ${#PKGS[@]} extra packages"
