#!/bin/bash
# Compiles the app's and the AAR libraries' resources with Debian's aapt v1 into R classes and
# target/resources.ap_, and puts each AAR's classes on the class path (target/classes).
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/libres
pkgs=()
for a in $T/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  [ -d "$T/aar/$n" ] || { mkdir -p "$T/aar/$n" && unzip -qo "$a" -d "$T/aar/$n"; }
done
resargs=()
for d in $T/aar/*/; do
  n=$(basename "$d")
  if [ -f "$d/classes.jar" ] && [ ! -f "$T/aar/$n.done" ]; then
    (cd $T/classes && unzip -qo "../aar/$n/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo "$OLDPWD/$j"); done
    touch "$T/aar/$n.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r=$T/libres/$n
    if [ ! -d "$r" ]; then
      cp -r "$d/res" "$r"
      find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$r" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    resargs+=(-S "$r")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
