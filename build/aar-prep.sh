#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files onto the class path and links the app's
# resources with aapt2 against Debian's framework-res.apk; writes R for the app and every AAR
# package, and the test_config.properties that Robolectric reads.
set -euo pipefail
B=$PWD; T=$B/target; FW=/usr/share/android-framework-res/framework-res.apk
APP_MANIFEST=$B/src/main/AndroidManifest.xml; APP_RES=$B/src/main/res
EXTRA_PKGS="team.flow.gktBizWorks"        # 2nd R class with the same ids (":"-separated list)
JETIFY="com.afollestad.material-dialogs|me.zhanghai.android.materialprogressbar"  # AARs on the old support library
command -v aapt2 >/dev/null || { echo "apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$T/aars" "$T/generated-sources/aapt" "$T/flat"
mkdir -p "$T/flat" "$T/aars" "$T/classes" "$T/generated-sources/aapt" "$T/test-classes/com/android/tools"
pkgs="$EXTRA_PKGS"; overlays=()
for aar in "$T"/aar-files/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aars/$n; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [[ "$n" =~ ^($JETIFY) ]]; then
    unzip -q -o "$d/classes.jar" -d "$d/jet"; python3 "$B/build/jetify.py" "$d/jet" "$d/res"; cp -r "$d/jet/." "$T/classes/"
  elif [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs="$pkgs:$pkg"; fi
  if [ -d "$d/res" ]; then
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +  # API30+ dirs
    for f in $(grep -rl 'android:lStar' "$d/res" || true); do       # lStar is API 31
      sed -i -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
             -e 's# android:lStar="[^"]*"##g' "$f"; done
    aapt2 compile --dir "$d/res" -o "$T/flat/$n.zip"; overlays+=(-R "$T/flat/$n.zip"); fi
done
aapt2 compile --dir "$APP_RES" -o "$T/flat/app.zip"
extra=(); for p in $(echo "$pkgs" | tr ':' '\n' | sort -u); do extra+=(--extra-packages "$p"); done
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest "$APP_MANIFEST" -A "$B/src/main/assets" --auto-add-overlay \
  "${overlays[@]}" -R "$T/flat/app.zip" --java "$T/generated-sources/aapt" "${extra[@]}"   # app last = wins
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$APP_MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' "$APP_MANIFEST" | head -1 | cut -d'"' -f2)
P
