#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs:
#   target/aar/main/*.aar  (compile+runtime scope)   target/aar/all/*.aar  (also test scope)
# 1. explodes each AAR, puts classes.jar (+ libs/*.jar) into target/classes or target/test-classes
# 2. runs aapt over src/main/res + every AAR's res -> target/resources.ap_ + R.java for the app,
#    the extra packages and every library package (their classes.jar reference their own R).
set -euo pipefail
cd "${1:-.}"
T=target
EXTRA_PACKAGES="com.tv.base:unics.rval"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29 (Debian android-framework-res)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aar/x $T/generated-sources/r $T/fw-extra
mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r $T/fw-extra/res/values

RES_ARGS=()
for aar in $T/aar/all/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/x/$n
  unzip -q -o "$aar" -d "$d"
  dest=$T/classes; [ -f "$T/aar/main/$n.aar" ] || dest=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    # aapt2-only syntax that aapt1 rejects: <id name=".."/> and a format= on android: attrs in a styleable
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
      s#<attr\s+format="[^"]*"\s+name="(android:[^"]+)"#<attr name="$1"#g;
      s#<attr\s+name="(android:[^"]+)"\s+format="[^"]*"#<attr name="$1"#g;' {} +
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    EXTRA_PACKAGES="$EXTRA_PACKAGES:$pkg"
  fi
done

# core >= 1.7 uses android:attr/lStar (API 31) which the API 29 framework-res lacks, and aapt cannot read
# the android-all (API 35) resources.arsc.  Give aapt a tiny second "android" package declaring it with
# its real id (javap -constants -cp android-all-*.jar 'android.R$attr' | grep lStar).
cat > $T/fw-extra/AndroidManifest.xml <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > $T/fw-extra/res/values/attrs.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M $T/fw-extra/AndroidManifest.xml -S $T/fw-extra/res -F $T/fw-extra/fw-extra.apk >/dev/null

# -S order = priority (app first). Every R.java gets the same ids; -F is what Robolectric loads.
status=0
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -I $T/fw-extra/fw-extra.apk \
  --extra-packages "$EXTRA_PACKAGES" \
  -J $T/generated-sources/r -F $T/resources.ap_ > $T/aapt.log 2>&1 || status=$?
grep -v '^ResourceType W' $T/aapt.log >&2 || true   # fw-extra.apk makes libandroidfw chatty; harmless
[ $status -eq 0 ] || { echo "aapt failed ($status)" >&2; exit $status; }
# aapt's javadoc makes each R.java ~1.8 MB; without comments it is ~0.3 MB (faster kotlinc/javac)
find $T/generated-sources/r -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
echo "aapt: $(find $T/generated-sources/r -name R.java | wc -l) R.java files, $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs"
