#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR into target/aars/{main,test}/<groupId>.<artifactId>-<version>.aar.
#  0. unpacks each AAR next to it (same name without .aar);
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by extracting
#     main AARs into target/classes and test-only AARs into target/test-classes;
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/ (overlays) to make
#     R.java for the manifest package, a resources APK and R.txt, then writes an R class
#     for each library package from its own R.txt with the app's final ids;
#  3. writes com/android/tools/test_config.properties for Robolectric's binary resources.
set -euo pipefail
basedir=$1
target=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

manifest=$basedir/src/main/AndroidManifest.xml
gen=$target/generated-sources/aapt
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"

unpack_aars() { # $1: folder with *.aar
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    fi
  done
}
unpack_aars "$target/aars/main"
unpack_aars "$target/aars/test"

# A class that stubs/ defines (a stand-in for one class of a served library, e.g. the Play Billing
# client's store connection) is not taken from the AAR: the compiled stub takes its place.
stub_classes=()
if [ -d "$basedir/stubs" ]; then
  while read -r f; do stub_classes+=("${f%.java}.class" "${f%.java}\$*.class"); done \
    < <(cd "$basedir/stubs" && find . -name '*.java' | sed 's#^\./##' | sort)
fi
extract_classes() { # $1: folder of unpacked AARs, $2: class output folder
  [ -d "$1" ] || return 0
  find "$1" \( -name classes.jar -o -path '*/libs/*.jar' \) -print | sort | while read -r jar; do
    unzip -qo "$jar" -d "$2" -x "${stub_classes[@]}" 2>/dev/null || [ $? -eq 11 ]
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
extract_classes "$target/aars/main" "$target/classes"
extract_classes "$target/aars/test" "$target/test-classes"

# Some served AARs (OneSignal 3.x, material-dialogs 0.9.x, AHBottomNavigation 2.2.0) were built on the
# old com.android.support libraries. Their class files and layouts are pointed at the AndroidX classes
# of the same simple name (what Android's jetifier does): android/support/annotation/X ->
# androidx/annotation/X, any other android/support/.../X -> the one AndroidX/Material class named X.
# Only the AARs named here are touched (AndroidX itself keeps some android.support names on purpose).
jetify_aars="com.onesignal.OneSignal com.afollestad.material-dialogs.core com.aurelhubert.ahbottomnavigation me.zhanghai.android.materialprogressbar.library"
jetify() { # $1: class folder (holding the AndroidX classes); $2: folder of unpacked AARs
  local dirs=() name
  for name in $jetify_aars; do
    for dir in "$2/$name"-[0-9]*; do [ -d "$dir" ] && dirs+=("$dir"); done
  done
  [ ${#dirs[@]} -gt 0 ] || return 0
  python3 - "$1" "${dirs[@]}" <<'PY'
import os, re, struct, sys, zipfile
classes, aars = sys.argv[1], sys.argv[2:]
index = {}
for root in ("androidx", "com/google/android/material"):
    for d, _, files in os.walk(os.path.join(classes, root)):
        for f in files:
            if f.endswith(".class") and "$" not in f:
                path = os.path.relpath(os.path.join(d, f), classes)[:-6]
                index.setdefault(f[:-6], []).append(path)
for simple in ("SimpleArrayMap", "ArrayMap", "ArraySet", "LruCache", "SparseArrayCompat", "LongSparseArray"):
    index.setdefault(simple, ["androidx/collection/" + simple])  # in the androidx.collection jar
missing = set()
def target(old):  # old: android/support/.../Outer
    if old.startswith("android/support/annotation/"):
        return "androidx/annotation/" + old.rsplit("/", 1)[1]
    pkg, simple = old.rsplit("/", 1)
    found = index.get(simple, [])
    if not found:
        missing.add(old); return old
    tail = pkg.rsplit("/", 1)[1]
    return sorted(found, key=lambda p: (p.rsplit("/", 2)[-2] != tail, len(p)))[0]
def sub(name, sep):  # name: a class name in slash or dot form, maybe with $Nested
    if sep == "." and name.split(".")[-2] in ("action", "extra", "category"):
        return name  # an intent action/extra name (same under AndroidX), not a class
    outer, _, rest = name.replace(".", "/").partition("$")
    new = target(outer) + ("$" + rest if rest else "")
    return new.replace("/", sep)
slash = re.compile(rb"android/support/[A-Za-z0-9_/$]+")
dot = re.compile(rb"android\.support\.[A-Za-z0-9_.$]+")
def fix(b):
    b = slash.sub(lambda m: sub(m.group(0).decode(), "/").encode(), b)
    return dot.sub(lambda m: sub(m.group(0).decode(), ".").encode(), b)
def fix_class(data):
    out = bytearray(data[:10]); count = struct.unpack(">H", data[8:10])[0]; i = 10; n = 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while n < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack(">H", data[i + 1:i + 3])[0]; s = fix(data[i + 3:i + 3 + ln])
            out += bytes([1]) + struct.pack(">H", len(s)) + s; i += 3 + ln
        else:
            out += data[i:i + 1 + sizes[tag]]; i += 1 + sizes[tag]
        n += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])
changed = 0
for aar in aars:
    jar = os.path.join(aar, "classes.jar")
    for entry in (zipfile.ZipFile(jar).namelist() if os.path.exists(jar) else []):
        p = os.path.join(classes, entry)
        if entry.endswith(".class") and os.path.exists(p):
            data = open(p, "rb").read()
            if b"android/support/" in data or b"android.support." in data:
                new = fix_class(data)
                if new != data: open(p, "wb").write(new); changed += 1
    for d, _, files in os.walk(os.path.join(aar, "res")):
        for f in files:
            p = os.path.join(d, f); data = open(p, "rb").read()
            if f.endswith(".xml") and b"android.support." in data: open(p, "wb").write(fix(data))
print("jetify: %d classes pointed at AndroidX%s" % (changed, "; no AndroidX class for " + " ".join(sorted(missing)) if missing else ""))
PY
}
jetify "$target/classes" "$target/aars/main"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

res_args=(-S "$basedir/src/main/res")
: > "$target/aars/r-packages.txt"
while read -r aar_manifest; do
  dir=$(dirname "$aar_manifest")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    printf '%s\t%s\n' "$(manifest_package "$aar_manifest")" "$dir/R.txt" >> "$target/aars/r-packages.txt"
  fi
done < <(find "$target/aars/main" -name AndroidManifest.xml | sort)

asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args=(-A "$basedir/src/main/assets")

rm -rf "$gen" "$target/aapt" && mkdir -p "$gen" "$target/aapt"
# R.java for the manifest package only; R.txt (all symbols, final ids) for the libraries
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" --output-text-symbols "$target/aapt" \
  -F "$target/resources.ap_"

# Each library package gets an R class with only the symbols of its own R.txt, valued
# from the app's R.txt (what the Android Gradle plugin does); --extra-packages would give
# every package every symbol (tens of MB of source to compile).
lib_r() { # $1: package; stdin: the library's R.txt lines
  awk -v pkg="$1" '
    FNR == NR { if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); arr[$3] = v } else { val[$2 " " $3] = $4 }; next }
    { key = $2 " " $3; if (key in done) next; done[key] = 1
      if ($1 == "int[]") { if (!($3 in arr)) next; f = "int[] " $3 " = " arr[$3] }
      else { if (!(key in val)) next; f = "int " $3 " = " val[key] }
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " f ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$target/aapt/R.txt" -
}
app_package=$(manifest_package "$manifest")
cut -f1 "$target/aars/r-packages.txt" | sort -u | while read -r pkg; do
  [ "$pkg" = "$app_package" ] && continue
  out="$gen/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -F '\t' -v p="$pkg" '$1 == p { print $2 }' "$target/aars/r-packages.txt" | xargs cat | lib_r "$pkg" > "$out"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
echo "aapt: $(( ${#res_args[@]} / 2 )) res folders; R for $app_package and $(cut -f1 "$target/aars/r-packages.txt" | sort -u | wc -l) library packages"
