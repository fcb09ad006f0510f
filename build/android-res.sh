#!/bin/bash
# Compiles src/main/res with the unpacked AARs' resources into R classes and a resource APK, makes
# the billing AIDL into Java, and puts the AARs' classes beside the project's own (test-scope AARs
# beside the tests').
set -e
T=target
mkdir -p $T/generated-sources/r $T/generated-sources/aidl $T/classes $T/test-classes/com/android/tools
res=(); pkgs=()
for a in $T/aar/*.aar; do d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename $a)")
done
for d in $T/aar/*/; do
  case "$(basename $d)" in androidx.test.*) out=$T/test-classes;; *) out=$T/classes;; esac
  [ -f "$d/classes.jar" ] && (cd $out && unzip -qo "$OLDPWD/$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && [ "$p" != butterknife.runtime ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  ${extra:+--extra-packages $extra} -F $T/resources.ap_
aidl -p build/framework.aidl -I src/main/aidl -o $T/generated-sources/aidl \
  src/main/aidl/com/android/vending/billing/IInAppBillingService.aidl
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=fr.welralin.androidrtc
P
