/* Shared part of the stand-in native libraries (see game.c and dizhu.c). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static void put_str(JNIEnv *env, FILE *out, jstring s) {
    if (s == NULL) { fprintf(out, "null"); return; }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    fprintf(out, "\"%s\"", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static void done(JNIEnv *env, FILE *out, char **linep) {
    fclose(out); /* the stream sets the line only when it is closed */
    char *line = *linep;
    printf("%s\n", line);
    fflush(stdout);
    jclass log = (*env)->FindClass(env, "standin/engine/EngineLog");
    if (log != NULL) {
        jmethodID record = (*env)->GetStaticMethodID(env, log, "record", "(Ljava/lang/String;)V");
        (*env)->CallStaticVoidMethod(env, log, record, (*env)->NewStringUTF(env, line));
    } else {
        (*env)->ExceptionClear(env);
    }
    free(line);
}

/* Opens a line for the method "name(" and closes it with ")" once the arguments are written. */
#define BEGIN(name) char *line = NULL; size_t size = 0; FILE *out = open_memstream(&line, &size); fprintf(out, name "(")
#define END() fprintf(out, ")"); done(env, out, &line)
