#!/usr/bin/env bash
# Run by the build (generate-sources): puts each AAR's classes into target/classes, and makes R
# and the packed resources with Debian's aapt from src/main/res and the AARs' res/.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aars
# R packages that the code imports besides the app's own
packages=com.bokecc.livemodule:bokecc.sdk:com.baijiayun.liveuibase:com.baijiayun.live.ui:com.baijiayun.videoplayer.ui:com.baijiayun.blive:cn.cc.android.sdk:com.sh.sdk.shareinstall:org.jaltavia:com.luck.picture.lib
res=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
      # AARs built against the old support library get their AndroidX names, as Jetifier gives them
      unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d "$d/classes"
      if grep -rlq 'android/support/' "$d/classes"; then java Jetify.java "$d/classes"; fi
      cp -r "$d/classes/." $T/classes/
    fi
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d $T/classes; done
    if [ -d "$d/res" ]; then
      # aapt 1 refuses <id name=".."/> in values and attributes newer than API 29
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e '/android:lStar/d' {} +
      find "$d/res" -name '*.xml' -exec sed -i -E -e 's# android:lStar="[^"]*"##g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages="$packages:$p"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -J $T/generated-sources/r -F $T/resources.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.selvobex.jinyingjie
EOF
# Kotlin: the pom's exclude list names the first-commit files not in the build, .kt files too. The
# Kotlin files in the build (and stubs/kotlin) are linked into target/generated-sources/kotlin, the
# pom's source directory, which the Kotlin plugin compiles; the Java files in the build into
# target/kotlin-java, which kotlinc only reads.
sed -n '/EXCLUDES-BEGIN/,/EXCLUDES-END/s#.*<exclude>\(.*\)</exclude>.*#\1#p' pom.xml | sort > $T/excluded.txt
rm -rf $T/generated-sources/kotlin $T/kotlin-java
mkdir -p $T/generated-sources/kotlin $T/kotlin-java
(cd src/main/java && find . -name '*.kt' -o -name '*.java') | sed 's#^\./##' | sort | comm -23 - $T/excluded.txt |
while read -r f; do
  case "$f" in *.kt) d=$T/generated-sources/kotlin;; *) d=$T/kotlin-java;; esac
  mkdir -p "$d/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$d/$f"
done
if [ -d stubs/kotlin ]; then cp -rs "$PWD/stubs/kotlin/." $T/generated-sources/kotlin/; fi
