#!/usr/bin/env bash
# Links the app's resources with those of every AAR into one table (Debian's aapt) and puts the
# AARs' classes into target/classes, where the compilers and the tests find them.
# Run by the pom at generate-sources; $1 is the build directory, where target/aar holds the AARs.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/aar-res" "$target/classes" "$target/generated-sources/r"
res_args=() packages=()
for file in "$target"/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar="$target/aar/$name"
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
  if [ -d "$aar/res" ]; then
    cp -r "$aar/res" "$target/aar-res/$name"
    # aapt 1 reads neither the short id form, a format on an android: attr, nor @id/ before its +id
    find "$target/aar-res/$name" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$target/aar-res/$name" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$target/aar-res/$name")
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
done
# SmartRefreshLayout's AARs are built against the old support library
tools="$target/build-tools"
java -cp "$tools/asm.jar:$tools/asm-tree.jar:$tools/asm-commons.jar" "$root/build/Jetify.java" "$target/classes/com/scwang"
packages+=(com.ralnetra com.garlevel.mobilebank com.garlevel.securepay.token)
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$target/assets" -I "$framework" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
