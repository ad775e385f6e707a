#!/usr/bin/env bash
# The pom's AAR step, given every AAR's path: Maven puts no AAR on a class path, so each AAR's
# classes go into target/classes; Debian's aapt links src/main/res with the AARs' res/, writes R for
# the app and each AAR's package, and a resource APK that Robolectric reads.
set -e
t=target/aar
rm -rf $t
mkdir -p $t/r target/classes target/test-classes/com/android/tools
res=() pkgs=()
for aar in "$@"; do
  d=$t/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d target/classes
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  [ -d "$d/res" ] || continue
  # Debian's aapt is older than these AARs: it lacks the <id name/> shorthand and android:lStar.
  find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' \
    -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' {} +
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d target/classes $(find $t/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$t/res.apk" > target/test-classes/com/android/tools/test_config.properties
