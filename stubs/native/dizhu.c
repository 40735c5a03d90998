/* Stand-in for the native engine library libdizhu (the real one is C++ and not in this repo).
 * Each JNI method that the Java side declares prints its name and arguments on one line,
 * hands the same line to standin.engine.EngineLog (so a test can see what the engine got)
 * and returns a neutral value. It decodes nothing. */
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

JNIEXPORT void JNICALL Java_com_alritra_game_SNS_SNSWrapper_setAccount(JNIEnv *env, jobject self, jint uid, jstring authCode, jstring account, jstring pass, jstring model, jstring ip, jint port, jstring autherinfo) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "SNSWrapper.setAccount(");
    fprintf(out, "%d", (int) uid);
    fprintf(out, ", ");
    put_str(env, out, authCode);
    fprintf(out, ", ");
    put_str(env, out, account);
    fprintf(out, ", ");
    put_str(env, out, pass);
    fprintf(out, ", ");
    put_str(env, out, model);
    fprintf(out, ", ");
    put_str(env, out, ip);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) port);
    fprintf(out, ", ");
    put_str(env, out, autherinfo);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_game_SNS_ShareWrapper_nativeOnCall(JNIEnv *env, jobject self, jstring strBody) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "ShareWrapper.nativeOnCall(");
    put_str(env, out, strBody);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_game_main_CGameInit_setBatteryInfo(JNIEnv *env, jobject self, jint current, jint total) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "CGameInit.setBatteryInfo(");
    fprintf(out, "%d", (int) current);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) total);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_game_main_CGameInit_setSystemTime(JNIEnv *env, jobject self, jint l) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "CGameInit.setSystemTime(");
    fprintf(out, "%d", (int) l);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_game_pay_PayCallWrapper_purchaseCancled(JNIEnv *env, jobject self) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "PayCallWrapper.purchaseCancled(");
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_game_web_WebWrapper_nativeJSCall(JNIEnv *env, jobject self, jstring id, jstring cmdStr) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "WebWrapper.nativeJSCall(");
    put_str(env, out, id);
    fprintf(out, ", ");
    put_str(env, out, cmdStr);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_game_web_WebWrapper_nativeJSCallErr(JNIEnv *env, jobject self, jstring id) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "WebWrapper.nativeJSCallErr(");
    put_str(env, out, id);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_http_pic_ImageLoader_loadImageSucc(JNIEnv *env, jclass clazz, jstring url, jstring path) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "ImageLoader.loadImageSucc(");
    put_str(env, out, url);
    fprintf(out, ", ");
    put_str(env, out, path);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_log_LogSaveReceiver_SaveLog(JNIEnv *env, jobject self) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "LogSaveReceiver.SaveLog(");
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_recorder_RecorderWrapper_nativeSetState(JNIEnv *env, jobject self, jstring strJson) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "RecorderWrapper.nativeSetState(");
    put_str(env, out, strJson);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT jbyteArray JNICALL Java_com_alritra_ssl_connect_CSocketConnect_nativeDecode(JNIEnv *env, jobject self, jint firstKey, jbyteArray bytes, jint len) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "CSocketConnect.nativeDecode(");
    fprintf(out, "%d", (int) firstKey);
    fprintf(out, ", ");
    fprintf(out, "byte[%d]", bytes == NULL ? -1 : (int) (*env)->GetArrayLength(env, bytes));
    fprintf(out, ", ");
    fprintf(out, "%d", (int) len);
    fprintf(out, ")");
    done(env, out, &line);
    return bytes;
}

JNIEXPORT void JNICALL Java_com_alritra_ssl_connect_CallJavaSocketFromNativeCode_ReceiveCmd(JNIEnv *env, jobject self, jstring cmd) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "CallJavaSocketFromNativeCode.ReceiveCmd(");
    put_str(env, out, cmd);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_ssl_connect_CallJavaSocketFromNativeCode_nativeNetInfo(JNIEnv *env, jobject self, jint netState) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "CallJavaSocketFromNativeCode.nativeNetInfo(");
    fprintf(out, "%d", (int) netState);
    fprintf(out, ")");
    done(env, out, &line);
}
