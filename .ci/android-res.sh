#!/usr/bin/env bash
# Android resource/AAR step for a plain Maven (packaging jar) build. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin:copy-dependencies has copied every AAR into
#   target/aar/main/*.aar   (compile+runtime scope AARs)
#   target/aar/test/*.aar   (test-only AARs, e.g. androidx.test:monitor)
# It
#   0. unzips each AAR into target/aar/{main,test}/<file name>/,
#   1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes,
#   2. runs Debian's aapt (aapt1) over src/main/res + every AAR res/ and writes
#      target/generated-sources/r/**/R.java (app package + every library package) and
#      target/android/resources.ap_,
#   3. writes com/android/tools/test_config.properties for Robolectric.
# usage: android-res.sh <basedir> <app package> <framework-res.apk>
set -euo pipefail
BASE=$1; APP_PKG=$2; FRAMEWORK=$3
T=$BASE/target
OUT=$T/android
GEN=$T/generated-sources/r
CFG=$T/generated-test-resources/android/com/android/tools

command -v aapt >/dev/null || { echo "android-res.sh: aapt not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found (apt-get install -y android-framework-res)" >&2; exit 1; }

rm -rf "$GEN" "$OUT"
mkdir -p "$T/classes" "$T/test-classes" "$OUT" "$GEN" "$CFG"

# --- 0. unpack AARs ------------------------------------------------------------------------------
shopt -s nullglob
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
done

# aapt1 cannot read some AAPT2-era syntax found in newer AARs; normalise our unpacked copies (perl is
# Essential in Debian):
#   <id name="x"/>                                  -> <item type="id" name="x"/>
#   <attr format="dimension" name="android:foo"/>   -> <attr name="android:foo"/>  (re-declared framework attr)
#   <dimen name="x">30%</dimen>                     -> <item type="dimen" format="fraction" name="x">30%</item>
#   <macro name="m">v</macro> ... @macro/m           -> v inlined everywhere, macro elements dropped (material >= 1.9)
#   res/*-v30 ... res/*-v39 directories                -> deleted
if [ "${ANDROID_RES_FIXUPS:-1}" = 1 ]; then
  # resource dirs for API >= 30 (e.g. values-v31, color-v31 with @android:color/system_* and android:lStar)
  # cannot link against the API 29 framework-res.apk: drop them (Robolectric then uses the lower-API variants)
  find "$T"/aar/main/*/res -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$T"/aar/main/*/res -name '*.xml' -print0 | perl -e '
    my @files = do { local $/ = "\0"; map { chomp; $_ } <STDIN> }; my %m; my %txt;
    for my $f (@files) { local $/; open my $h, "<", $f or die; $txt{$f} = <$h>; close $h;
      while ($txt{$f} =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $m{$1} = $2; } }
    for (1..5) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge; } }
    for my $f (@files) { my $t = $txt{$f}; my $o = $t;
      $t =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>\s*}{}sg;
      $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;
      $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      $t =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
      $t =~ s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
      $t =~ s{<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
      if ($t ne $o) { open my $h, ">", $f or die; print $h $t; close $h; } }'
fi

# aapt1 does not reliably resolve @id/x references to ids that are only created by @+id/x in another
# place (material layouts); declare every id listed in the AARs' R.txt as a low-priority values resource.
IDS=$OUT/ids-res/values
mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$T"/aar/main/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"

# --- 1. AAR classes -------------------------------------------------------------------------------
# unzip exit code 1 = warning only (e.g. Fresco's soloader AAR ships an empty classes.jar)
unjar() { for j in "$1"/classes.jar "$1"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d "$2" 2>/dev/null || [ $? -eq 1 ]; }; done; return 0; }
MAIN_AARS=("$T"/aar/main/*/)
TEST_AARS=("$T"/aar/test/*/)
for d in "${MAIN_AARS[@]}"; do unjar "$d" "$T/classes"; done
for d in "${TEST_AARS[@]}"; do unjar "$d" "$T/test-classes"; done

# --- 2. aapt --------------------------------------------------------------------------------------
# -S order = priority (first wins): app first, then libraries.
RES=(-S "$BASE/src/main/res")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS+=(-A "$BASE/src/main/assets")
PKGS=()
for d in "${MAIN_AARS[@]}"; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
done
RES+=(-S "$OUT/ids-res")
EXTRA=$(printf '%s\n' "${PKGS[@]}" com.app.base | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES[@]}" "${ASSETS[@]}" \
  --custom-package "$APP_PKG" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

# --- 3. Robolectric build-system config -----------------------------------------------------------
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res.sh: ${#MAIN_AARS[@]} AARs (+${#TEST_AARS[@]} test), R for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | grep -c .) library packages"
