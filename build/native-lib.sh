#!/usr/bin/env bash
# Builds libnative-lib.so for this machine: the stand-in server's base URL and reward id,
# encrypted by the app's own AESHelper under the debug certificate, and the stand-in ad ids.
set -euo pipefail
target=$1 java_home=$2 url=$3
cp=$target/classes:$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar)
mapfile -t enc < <("$java_home/bin/java" -cp "$cp" build/EncryptUrl.java build/debug.cer "$url" standin-rewarded)
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -DBASE_URL_ENC="\"${enc[0]}\"" -DRID_ENC="\"${enc[1]}\"" \
  -o "$target/native/libnative-lib.so" src/main/jni/native-lib.c
