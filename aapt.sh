#!/bin/sh
# Unpacks the AndroidX AARs onto the class path and makes R and target/resources.ap_ with aapt.
set -e
T=target
rm -rf $T/aars
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r
res=""
pkgs=""
for f in $T/aar/*.aar; do
  d=$T/aars/$(basename $f .aar)
  unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  if [ -d $d/res ]; then
    # aapt 10 reads no <id> tags in values files
    find $d/res -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
  fi
done
for f in $T/aar-test/*.aar; do
  if [ ! -f $T/aar/$(basename $f) ]; then
    unzip -qo $f classes.jar -d $T/aars/test
    unzip -qo $T/aars/test/classes.jar -d $T/test-classes
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages ${pkgs#:} -F $T/resources.ap_
