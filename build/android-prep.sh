#!/bin/bash
# Android prep for a plain-Maven build (run by maven-antrun-plugin in generate-sources,
# after build/Jetify.java has jetified target/aar-files/):
#  1. unzip every aar that maven-dependency-plugin copied to target/aar-files/
#  2. put each aar's classes.jar (+ libs/*.jar) contents into target/classes, so javac,
#     kotlinc and surefire see them with no classpath tricks
#  3. aapt (v1, Debian) against API-29 framework-res: app res + every library's res,
#     R.java for the app package and each library package that has an R (non-empty R.txt),
#     and the binary resources apk that Robolectric loads (see test_config.properties)
#  4. javac the R.java files straight into target/classes (a forked, fully-JITted javac is
#     twice as fast on these 2 MB files as the in-Maven one; kotlinc/javac then read R as classes)
# usage: android-prep.sh <basedir> <builddir> [pkg1:pkg2... that also get an R of the app's
#        resources, e.g. an in-tree library package such as com.mr.xie.mybaselibrary]
set -euo pipefail
BASE=$1; TARGET=$2; OWN_PKGS=${3:-}
AARFILES=$TARGET/aar-files
AARS=$TARGET/aars
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
OUT=$TARGET/aapt
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$AARS" "$GEN" "$OUT"; mkdir -p "$AARS" "$GEN" "$OUT" "$CLASSES"
res_args=(-S "$BASE/src/main/res")
if [ -d "$BASE/stubs/res" ]; then res_args+=(-S "$BASE/stubs/res"); fi
pkgs=()
IFS=: read -ra own <<< "$OWN_PKGS"
if [ ${#own[@]} -gt 0 ]; then pkgs+=("${own[@]}"); fi
for f in "$AARFILES"/*.aar; do
  d=$AARS/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # skip a missing or an empty jar (unzip fails on a zip with no entries)
    [ -f "$j" ] && unzip -Z1 "$j" >/dev/null 2>&1 || continue
    unzip -qo "$j" -d "$CLASSES"
  done
  # aapt2-only syntax that aapt v1 rejects, rewritten in the unzipped copy:
  #  values: <id name=".."/>, and format= on a reference to an android: attr in a styleable
  #  layouts etc.: forward references "@id/x" to an id declared later ("@+id/x" works in both)
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  # a library needs its own R class only if it had one when it was built (non-empty R.txt)
  [ -s "$d/R.txt" ] || continue
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
done
rm -f "$CLASSES"/META-INF/MANIFEST.MF "$CLASSES"/META-INF/*.SF "$CLASSES"/META-INF/*.RSA "$CLASSES"/META-INF/*.DSA
asset_args=()
if [ -d "$BASE/src/main/assets" ]; then asset_args=(-A "$BASE/src/main/assets"); fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$OUT/resources.ap_"
set +x
JAVAC=${JAVA_HOME:+$JAVA_HOME/bin/}javac
find "$GEN" -name R.java > "$OUT/r-sources.txt"
"$JAVAC" -nowarn -proc:none -g:none --release 17 -encoding UTF-8 -d "$CLASSES" @"$OUT/r-sources.txt"
echo "android-prep: $(ls "$AARFILES" | wc -l) aars, ${#pkgs[@]} extra R packages, $(wc -l < "$OUT/r-sources.txt") R.java compiled"
