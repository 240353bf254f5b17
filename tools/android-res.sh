#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:copy-dependencies has copied the AAR dependencies to
#   target/aar/main  (compile+runtime scope: their res/ goes through aapt)
#   target/aar/all   (all scopes incl. test: their classes go on the class path)
# It
#  1. unzips every AAR, then unzips its classes.jar (and libs/*.jar) into
#     target/classes, which Maven puts on the compile and test class paths;
#  2. runs Debian's aapt (v1) over src/main/res + every AAR's res/, writing
#     R.java for the app package and every library package, and the binary
#     resource table target/resources.ap_ that Robolectric loads.
set -euo pipefail
BASEDIR=${1:?basedir}
cd "$BASEDIR"
T=target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/aapt"

unzip_rc_ok() { local rc=$1; [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ]; }  # 11 = nothing matched (empty jar)

# Rewrite aapt2-only syntax in values*/ XML so that aapt1 accepts it:
#  - <attr format="float" name="android:alpha"/> inside <declare-styleable> (constraintlayout 2.x):
#    aapt1 says 'Attribute "android:alpha" has already been defined'; aapt2 ignores the format.
#  - <id name="x"/> (lifecycle 2.3+, savedstate 1.1+): aapt1 says 'Found tag id where item is expected'.
aapt1_res_fixups() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  # aapt1 rejects forward references to ids (aapt2 accepts them): "@id/x" -> "@+id/x"
  # in attribute values of layouts, menus, navigation graphs etc. (not values/).
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
}

# --- 1. classes ---------------------------------------------------------
for aar in "$T"/aar/all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # A compile-only (provided) or test AAR never replaces a class of the app's runtime libraries
    # (e.g. React Native 0.20 bundles an old SoLoader): -n keeps the file that is there.
    overwrite=-n; [ -e "$T/aar/main/$name.aar" ] && overwrite=-o
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      rc=0; unzip -qq $overwrite "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || rc=$?
      unzip_rc_ok $rc || { echo "unzip of $jar failed ($rc)" >&2; exit 1; }
    done
    [ -d "$dir/res" ] && aapt1_res_fixups "$dir/res"
    touch "$dir/.done"
  fi
done

# --- 2. resources ---------------------------------------------------------
# aapt1 predates the res/navigation type (aapt2-only): stage the app res with
# navigation*/ moved to xml*/ and @navigation/ rewritten to @xml/; R.navigation
# is re-added to R.java after aapt ran (NavInflater accepts any XML resource id).
STAGE="$T/aapt-res"
rm -rf "$STAGE"; cp -r src/main/res "$STAGE"
nav_names=()
for d in "$STAGE"/navigation*; do
  [ -d "$d" ] || continue
  qual=${d#"$STAGE"/navigation}
  mkdir -p "$STAGE/xml$qual"
  for f in "$d"/*.xml; do
    n=$(basename "$f" .xml)
    [ -e "$STAGE/xml$qual/$n.xml" ] && { echo "name clash: xml$qual/$n.xml vs navigation$qual/$n.xml" >&2; exit 1; }
    mv "$f" "$STAGE/xml$qual/"; nav_names+=("$n")
  done
  rmdir "$d"
done
{ grep -rlZ '@navigation/' "$STAGE" || true; } | xargs -0 -r sed -i 's#@navigation/#@xml/#g'

aapt1_res_fixups "$STAGE"

res_args=(-S "$STAGE")
pkgs=()
for aar in "$T"/aar/main/*.aar; do
  [ -e "$aar" ] || continue
  dir="$T/aar-x/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # Library code references <lib package>.R: generate it when the AAR has a non-empty R.txt.
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)

rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/aapt" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

# The app keeps its own Manifest.java (the andpermission bridge permission); aapt's copy would clash with it.
find "$T/generated-sources/aapt" -name Manifest.java -delete

if [ ${#nav_names[@]} -gt 0 ]; then
  app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
  rjava="$T/generated-sources/aapt/${app_pkg//.//}/R.java"
  block="    public static final class navigation {"$'\n'
  for n in $(printf '%s\n' "${nav_names[@]}" | sort -u); do
    id=$(sed -n '/public static final class xml {/,/^    }/p' "$rjava" | sed -n "s/.*int $n=\(0x[0-9a-fA-F]*\);.*/\1/p")
    block+="        public static final int $n=$id;"$'\n'
  done
  block+="    }"
  # insert before the closing brace of class R
  head -n -1 "$rjava" > "$rjava.tmp"; printf '%s\n}\n' "$block" >> "$rjava.tmp"; mv "$rjava.tmp" "$rjava"
fi
