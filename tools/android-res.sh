#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# dependency:copy-dependencies has put every AAR (transitively) into $AAR_DIR.
#  1. unpacks each AAR; classes.jar + libs/*.jar are unzipped into $CLASSES_DIR (target/classes)
#  2. one aapt run over app res + all AAR res: the app's R.java, R.txt and the resource APK
#     (resources.arsc + binary manifest + assets) that Robolectric loads
#  3. an R.java per AAR package that has an R.txt, holding that AAR's symbols with the app's ids
#  4. com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
: "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${R_DIR:?}" "${RES_APK:?}" "${MANIFEST:?}" "${APP_RES:?}"
: "${APP_ASSETS:?}" "${RID_JAVA:?}" "${TEST_CONFIG_DIR:?}" "${APP_PACKAGE:?}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}" "${AAPT:=aapt}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

UNPACK_DIR="$AAR_DIR/unpacked"
rm -rf "$R_DIR" "$UNPACK_DIR"
mkdir -p "$CLASSES_DIR" "$R_DIR" "$UNPACK_DIR" "$(dirname "$RES_APK")" "$TEST_CONFIG_DIR"
res_args=() ; libs=()
for aar in "$AAR_DIR"/*.aar; do
  [ -e "$aar" ] || continue
  d="$UNPACK_DIR/$(basename "$aar" .aar)"
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES_DIR"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt (v1) rejects three things that aapt2 accepts in AAR resources:
    #  <id name="x"/>                                   -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> in a declare-styleable -> drop the format
    #  "@id/x" used in a layout before its "@+id/x"     -> "@+id/x"
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then libs+=("$d"); fi
done
# copy-dependencies copies again what is missing; deleting the copies keeps an AAR whose
# version was changed in the pom from being used next time (still: mvn clean after such a change)
rm -f "$AAR_DIR"/*.aar

# the view ids keep the values that com/free/translator/R$id.java holds: a public.xml made from it
# is the first resource folder, the app's res an overlay on it
ID_RES="$(dirname "$RES_APK")/id-res"
mkdir -p "$ID_RES/values"
{ echo '<resources>'
  grep -o 'int [A-Za-z0-9_]* = 0x7f07[0-9a-f]*' "$RID_JAVA" |
    awk '{print "  <item type=\"id\" name=\""$2"\"/>\n  <public type=\"id\" name=\""$2"\" id=\""$4"\"/>"}'
  echo '</resources>'; } > "$ID_RES/values/public.xml"

assets_args=() ; if [ -d "$APP_ASSETS" ]; then assets_args=(-A "$APP_ASSETS"); fi
"$AAPT" package -f -m --auto-add-overlay --extra-packages com.studio.adx:com.studio.core \
  -M "$MANIFEST" -S "$ID_RES" -S "$APP_RES" "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$R_DIR" --output-text-symbols "$(dirname "$RES_APK")" -F "$RES_APK"
app_rtxt="$(dirname "$RES_APK")/R.txt"

# R class per AAR package: its own R.txt names, the app's ids (as AGP does for libraries)
for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
  out="$R_DIR/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { v = $4; for (i = 5; i <= NF; i++) v = v " " $i; app[$2 " " $3] = $1 "\t" v; next }
    ($2 " " $3) in app {
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      split(app[$2 " " $3], a, "\t")
      body[$2] = body[$2] "    public static final " a[1] " " $3 " = " a[2] ";\n"
    }
    END {
      print "/* generated from R.txt files by tools/android-res.sh */\npackage " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' "$app_rtxt" "$d/R.txt" > "$out"
  # names in the AAR's R.txt that the merged table lacks are left out (NoSuchFieldError if used)
  missing=$(awk 'FNR == NR { a[$2 " " $3] = 1; next } !(($2 " " $3) in a)' "$app_rtxt" "$d/R.txt" | wc -l)
  if [ "$missing" -gt 0 ]; then echo "android-res.sh: $pkg: $missing R.txt names not in the merged resources, left out" >&2; fi
done

cat > "$TEST_CONFIG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PACKAGE
PROPS
