#!/usr/bin/env bash
# Runs in Maven's initialize phase, after maven-dependency-plugin copied every AAR into
# target/aar-files/.  Usage: android-res.sh <basedir> <targetdir>
#  0. unzips each AAR to target/aar/<groupId>.<artifactId>-<version>/
#  1. copies the AARs' classes (classes.jar + libs/*.jar) into target/classes
#  2. compiles res/ of the app + AARs with Debian's aapt v1 against API-29 framework-res.apk:
#     R.java for the app package, a resource APK (target/resources.ap_) for Robolectric's
#     binary resource mode, and target/R.txt; then one R.java per AAR package that ships a
#     non-empty R.txt (only that AAR's symbols, final ids taken from target/R.txt)
#  3. writes target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; TARGET=$2
AAR=$TARGET/aar
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# 0. unzip the AARs (again only when an .aar changed)
mkdir -p "$AAR"
for f in "$TARGET"/aar-files/*.aar; do
  d=$AAR/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    # aapt v1 does not know two aapt2-era idioms in values files: <id name=".."/> and a
    # format on an android: attribute inside <declare-styleable>. Rewrite both.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]+")}{$1$2}g;
        s{(<attr\b[^>]*\bname="android:[^"]+")\s+format="[^"]*"}{$1}g;'
      # aapt v1 also rejects a forward reference @id/x to an id first created later: use @+id/x
      find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
    fi
  fi
done

# 1. AAR classes -> target/classes: on javac's, kotlinc's and surefire's class path as the
#    output directory (kapt removes its <output> from its class path: see the pom)
mkdir -p "$TARGET/classes"
stamp=$TARGET/aar-classes.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$AAR" -name '*.jar' -newer "$stamp" -print -quit)" ]; then
  for jar in "$AAR"/*/classes.jar "$AAR"/*/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$TARGET/classes"
  done
  rm -rf "$TARGET/classes/module-info.class" "$TARGET/classes/META-INF/versions" "$TARGET/classes/META-INF/MANIFEST.MF"
  touch "$stamp"
fi

# 2. resources: the app's res first (highest priority), then every AAR's res. The app's res is
#    compiled from a copy with the same forward-reference rewrite as the AARs' (@id/x -> @+id/x)
rm -rf "$TARGET/res-app"; cp -r "$BASE/src/main/res" "$TARGET/res-app"
find "$TARGET/res-app" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
res_args=(-S "$TARGET/res-app")
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
done
gen=$TARGET/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$gen" --output-text-symbols "$TARGET" -F "$TARGET/resources.ap_"

# 2b. one R class per AAR package, holding just the symbols of that AAR's R.txt with the final
#     ids from target/R.txt (what the AAR's compiled classes read). --extra-packages would copy
#     the whole app R (thousands of fields) into every package instead.
declare -A rtxt=()
for d in "$AAR"/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a package whose R the project's own sources hold (androidx/cardview/R.java, ids pinned in
  # res/values/public.xml) keeps that copy
  [ -f "$BASE/src/main/java/${p//.//}/R.java" ] && continue
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && rtxt[$p]+="$d/R.txt "
done
for p in "${!rtxt[@]}"; do
  mkdir -p "$gen/${p//.//}"
  # shellcheck disable=SC2086
  sort -u ${rtxt[$p]} | awk -v pkg="$p" '
    FNR == NR {                      # final R.txt from aapt
      if ($1 == "int[]") { v = $0; sub(/^[^{]*[{]/, "", v); sub(/[}].*$/, "", v); arr[$3] = v }
      else fin[$2 " " $3] = $4
      next
    }
    {
      t = $2; n = $3
      if ($1 == "int[]") {
        if (!(n in arr)) { miss++; next }
        body[t] = body[t] "    public static final int[] " n " = {" arr[n] "};\n"
      } else {
        if (!((t " " n) in fin)) { miss++; next }
        body[t] = body[t] "    public static final int " n " = " fin[t " " n] ";\n"
      }
      types[t] = 1
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in types) { print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
      print "}"
      # symbols from other versions of the dependencies of this AAR; left out (no code read them here)
      if (miss) printf "android-res: %s: %d symbols of its R.txt are not in the final R.txt\n", pkg, miss > "/dev/stderr"
    }' "$TARGET/R.txt" - > "$gen/${p//.//}/R.java"
done

# 3. Robolectric build-system config (read from the test class path)
cfg=$TARGET/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
PROPS
