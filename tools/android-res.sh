#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (cwd = project basedir).
# AARs were copied to target/aar/{main,test} by maven-dependency-plugin.
#  - classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test AARs -> target/test-classes
#  - res/ of main AARs + src/main/res linked by aapt -> target/resources.ap_ and R.java
#    (one R class for the app and one per library package, via --extra-packages)
#  - target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=target
APP_PKG=com.weltario.rrquestion
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res_args=(-S src/main/res)
pkgs=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    x=$T/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$x" 2>/dev/null || true
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
    [ $scope = test ] && continue
    if [ -d "$x/res" ]; then
      # aapt2-style <id name="x"/> (savedstate>=1.1, lifecycle>=2.3) is not understood by aapt 1
      find "$x/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$x/res")
    fi
    # libraries whose code reads R fields ship a non-empty R.txt
    if [ -s "$x/R.txt" ]; then
      pkgs+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done

# pre-AndroidX AARs (scwang90 refresh-*, rxbus) still reference android.support.*: remap them
java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
     --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED \
     tools/Jetify.java "$T/classes"

extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.ap_"

B=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: linked $(( ${#res_args[@]} / 2 )) res dirs; R classes for $APP_PKG ${extra//:/ }"
