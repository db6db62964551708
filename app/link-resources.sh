#!/bin/bash
# Links the app's, the stand-ins' and every AAR's resources into one table (target/resources.ap_)
# and writes R for the app and for each library package, all with the same ids.
set -e
cd "$(dirname "$0")"
aars=../android-deps/target/aars
rm -rf target/aapt target/generated-sources/r
mkdir -p target/aapt target/generated-sources/r
flat=(); pkgs=()
for d in $aars/*/; do
    n=$(basename $d)
    if [ -d $d/res ]; then
        aapt2 compile --dir $d/res -o target/aapt/$n.zip
        flat+=(-R target/aapt/$n.zip)
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    # androidx.cardview.R is in src/main/java with fixed ids (kept by values/public.xml)
    if [ -s $d/R.txt ] && [ "$p" != androidx.cardview ]; then pkgs+=($p); fi
done
aapt2 compile --dir ../stubs/res -o target/aapt/stubs.zip
aapt2 compile --dir ../src/main/res -o target/aapt/app.zip
aapt2 link --auto-add-overlay --no-version-vectors \
    -I /usr/share/android-framework-res/framework-res.apk \
    --manifest ../src/main/AndroidManifest.xml --java target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o target/resources.ap_ \
    "${flat[@]}" -R target/aapt/stubs.zip -R target/aapt/app.zip
