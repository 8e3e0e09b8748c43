# Builds the app and runs its test under Robolectric.
set -e
T=target
C=$T/node_modules/@capacitor/android/capacitor/src/main
npm i -s --prefix $T @capacitor/android@6.2.1
mvn -q dependency:copy-dependencies -DoutputDirectory=$T/lib
for a in $T/lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
for r in $C/res src/main/res $T/lib/*/res; do aapt2 compile --dir $r -o $T/$((i+=1)).zip; done
P=$(sed -n 's/.*package="\(.*\)".*/\1/p' $T/lib/*/AndroidManifest.xml | paste -sd:)
aapt2 link -o $T/app.apk -I $T/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml -A $C/assets -A src/main/assets --java $T/gen --custom-package com.getcapacitor.android --extra-packages $P $T/*.zip
CP=$(find $T/lib -name '*.jar' | tr '\n' :)
javac -d $T/c -cp $CP $(find src $C/java $T/gen -name '*.java')
java -cp $T/c:src/test/resources:$CP org.junit.runner.JUnitCore com.mitador.educollege.MainActivityTest
