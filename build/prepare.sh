#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml):
# 1. links every file of src/main/java into target/included-sources, less those in build/left-out.txt;
# 2. unpacks the classes of each AAR dependency into target/classes (test-only ones into target/test-classes);
# 3. runs Debian's aapt on the manifest and resources: R.java and the resources apk for Robolectric;
# 4. compiles the native libraries' stand-ins (stubs/native) into target/native, Surefire's java.library.path.
set -eu
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/included-sources"
mkdir -p "$T/included-sources" "$T/classes" "$T/test-classes" "$T/aar-res" "$T/generated-sources/aapt" "$T/android"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^\s*#' build/left-out.txt | sed '/^\s*$/d' | sort > "$T/left-out.sorted"
comm -23 "$T/all-sources.txt" "$T/left-out.sorted" | while read -r f; do
  mkdir -p "$T/included-sources/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/included-sources/$f"
done

unpack() { # aar, classes dir
  local aar=$1 out=$2 name tmp
  name=$(basename "$aar" .aar)
  tmp="$T/aar-unpacked/$name"
  if [ ! -d "$tmp" ]; then
    mkdir -p "$tmp"
    unzip -q -o "$aar" -d "$tmp"
  fi
  for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -x "META-INF/*" -d "$out" 2>/dev/null || [ $? -eq 11 ]
  done
}
extra=()
res=()
for aar in "$T"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$T/classes"
  d="$T/aar-unpacked/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$T/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
packages=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" --extra-packages "$packages" "${assets[@]}" \
  -J "$T/generated-sources/aapt" -F "$T/android/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/android/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.teldelio.user
PROPS

mkdir -p "$T/native"
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
cc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" -o "$T/native/libkugou_remote_init.so" stubs/native/kugou_remote_init.c
