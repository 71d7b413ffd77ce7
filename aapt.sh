#!/usr/bin/env bash
# Run by Maven after copy-dependencies: puts each AAR's classes.jar on the class path of its scope,
# then makes R and the resource APK from the app's res/ and each library's res/ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/aar-res $t/generated-sources/r $t/classes $t/test-classes
res=(-S src/main/res) packages=()
for aar in $t/aar/*/*.aar; do
  case $aar in */test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  unzip -qo "$aar" classes.jar -d $t/aar-tmp && unzip -qo $t/aar-tmp/classes.jar -d $out
  rm -rf $t/aar-tmp
  # Each library whose classes read an R of their own gets one, with its resources beside the app's.
  if [[ $out == $t/classes ]] && [[ -n $(unzip -p "$aar" R.txt) ]]; then
    dir=$t/aar-res/$(basename "$aar" .aar)
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [[ -d $dir/res ]] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
