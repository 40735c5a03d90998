/* Stand-in for the native library libmegjb (the real one is not in this repo). The Java side only
 * loads it and declares no native method of it, so it holds nothing. */
#include <jni.h>
