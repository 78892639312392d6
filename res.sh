#!/usr/bin/env bash
# Prepares the build: copies the sources that are in the build (src/main/java less the files that
# not-in-build.txt lists) to target/src, unpacks the AAR libraries' classes onto the class path,
# makes R with aapt and builds the empty stand-in for the MSA OAID native library.
set -euo pipefail
cd "$(dirname "$0")"
T=target; A=$T/aar
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/native
rm -rf $T/src; mkdir -p $T/src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
awk '!/^#/ && NF {sub("^src/main/java/", "", $1); print $1}' not-in-build.txt | sort > $T/excluded.txt
comm -23 $T/all-sources.txt $T/excluded.txt | (cd src/main/java && xargs -r cp -p --parents -t "$OLDPWD/$T/src")
res_args=(); pkgs=()
for f in $A/*.aar; do
  # An AAR that still names the old support library is rewritten to AndroidX first.
  unzip -p "$f" classes.jar > $T/check.jar 2>/dev/null || true
  n=$(unzip -p $T/check.jar 2>/dev/null | grep -ac 'android/support/' || true)
  own=$(unzip -Z1 $T/check.jar 2>/dev/null | grep -c '^androidx/' || true)
  if [ "${n:-0}" -gt 0 ] && [ "${own:-0}" -eq 0 ]; then
    echo "jetifier: $f"; java -cp "$(echo $T/jetifier/*.jar | tr ' ' :)" tools/Jetify.java "$f" "$f.jetified" 2>/dev/null && mv "$f.jetified" "$f"
  fi
  d=${f%.aar}; [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true
    # aapt 1 refuses a format on a framework attr inside declare-styleable
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} + 2>/dev/null || true; }
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# The packages whose R the project's own code imports share the app's ids.
pkgs+=(com.android.base com.meltezo.adsdkgroup com.meltezo.player org.cocos2dx.lib com.qq.e com.kwad.sdk com.miui.zeus.mimo.sdk com.tallalix.zxing)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.velvoto.tyxy
P
# System.loadLibrary("msaoaidsec") (App) finds this empty library, built for this machine.
[ -f $T/native/libmsaoaidsec.so ] || echo 'void msaoaidsec_stand_in(void) {}' | gcc -shared -fPIC -x c -o $T/native/libmsaoaidsec.so -
# The server stand-in's TLS certificate (for the hosts of StandInServer.TLS_HOSTS): surefire's argLine
# makes it the tests' trust store from the JVM's start, before the app's first https connection.
[ -f $T/standin.p12 ] || keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
  -ext SAN=dns:test.ad.adserver.example,dns:sapi.example -keystore $T/standin.p12 -storetype PKCS12 -storepass standin >/dev/null
