#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin:build-classpath
# (includeTypes=aar) wrote the resolved AAR files, ':'-separated, to <build dir>/aars.txt.
#  1. unzips each AAR into <build dir>/aar/<name>/ and its classes.jar + libs/*.jar into
#     <build dir>/classes, which Maven puts on the compile and test class paths
#  2. one aapt run: R.java for the app package and for the library packages that read their R
#     (all with the same ids), and the resource APK that Robolectric loads (binary resources mode)
# usage: android-res.sh <basedir> <build dir> <app package>
set -euo pipefail
BASE=$1 TARGET=$2 APP_PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do
  command -v $t >/dev/null || { echo "$t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$TARGET/aar CLASSES=$TARGET/classes GEN=$TARGET/generated-sources/r OUT=$TARGET/android
rm -rf "$AARS" "$GEN" "$OUT"; mkdir -p "$AARS" "$CLASSES" "$GEN" "$OUT"; : > "$OUT/r-refs.txt"

res_args=(-S "$BASE/src/main/res")   # first -S wins on duplicates: app, then libraries in Maven order
pkgs=()
IFS=: read -r -a aar_files < "$TARGET/aars.txt" || true   # file has no trailing newline
for f in "${aar_files[@]}"; do
  [ -n "$f" ] || continue
  d=$AARS/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$CLASSES"
    # which R classes does this library read? (class files name them pkg/R$type)
    { unzip -p "$j" '*.class' | grep -aoE '[A-Za-z0-9_$/]+/R\$[a-z]+' || true; } >> "$OUT/r-refs.txt"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects a format on a framework attr inside declare-styleable
    # (constraintlayout 2.x: <attr format="float" name="android:alpha"/>); aapt2 ignores it
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
done
# R.java only for the library packages whose classes read their R (13 of 40 in the probe)
refd=$(sed 's|/R\$.*||; s|/|.|g' "$OUT/r-refs.txt" | sort -u)
extra=$( { printf '%s\n' "${pkgs[@]}" | sort -u | grep -Fxf <(printf '%s\n' "$refd") || true; } \
           | { grep -v '^$' || true; } | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$FRAMEWORK" -A "$BASE/src/main/assets" \
  -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"
echo "aapt: R.java for $APP_PKG${extra:+:$extra}; $(( ${#res_args[@]} / 2 )) res dirs; $OUT/resources.ap_"
