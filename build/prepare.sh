#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks every library AAR listed in target/aars.txt
# (classes onto the class path in target/classes, res/ into target/aars), then compiles the app's
# and the libraries' resources with Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
out=target
aars=$out/aars
gen=$out/generated-sources/r
rm -rf "$aars" "$gen"
mkdir -p "$aars" "$gen" "$out/classes"
res_args=()
packages=()
for aar in $(tr ':' ' ' < $out/aars.txt); do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # unzip answers 11 when an excluded name is absent from the jar
    if [ -f "$jar" ]; then
      unzip -qq -o "$jar" -d "$out/classes" -x 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
    fi
  done
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$dir/res" ]; then
    # Constructs that this aapt rejects in library resources.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" -F $out/resources.ap_
