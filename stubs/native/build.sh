#!/bin/bash
# Builds the stand-in native libraries (see the comment at the top of each .c file).
# Usage: build.sh JAVA_HOME OUT_DIR
set -e
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$2"
for src in "$here"/*.c; do
    lib=$(basename "$src" .c)
    gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -o "$2/lib$lib.so" "$src"
done
