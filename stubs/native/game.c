/* Stand-in for the native engine library libgame (the real one is C++ and not in this repo).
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

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_callNativeFunction(JNIEnv *env, jclass clazz, jstring data) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.callNativeFunction(");
    put_str(env, out, data);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_clickedalertbutton(JNIEnv *env, jclass clazz, jint indication, jint which_btn) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.clickedalertbutton(");
    fprintf(out, "%d", (int) indication);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) which_btn);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_finishOpenCamera(JNIEnv *env, jclass clazz, jboolean is_success, jstring path) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.finishOpenCamera(");
    fprintf(out, "%d", (int) is_success);
    fprintf(out, ", ");
    put_str(env, out, path);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_finishPickResave(JNIEnv *env, jclass clazz, jboolean is_success, jstring photo_file_path) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.finishPickResave(");
    fprintf(out, "%d", (int) is_success);
    fprintf(out, ", ");
    put_str(env, out, photo_file_path);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_handleLocalNotification(JNIEnv *env, jclass clazz, jstring key) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.handleLocalNotification(");
    put_str(env, out, key);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_jsCallNative(JNIEnv *env, jclass clazz, jstring funcName, jstring param) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.jsCallNative(");
    put_str(env, out, funcName);
    fprintf(out, ", ");
    put_str(env, out, param);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorDeviceConnect(JNIEnv *env, jclass clazz, jstring connectorId, jstring model, jboolean isServer, jint connectorType) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.nativeConnectorDeviceConnect(");
    put_str(env, out, connectorId);
    fprintf(out, ", ");
    put_str(env, out, model);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) isServer);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) connectorType);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorDeviceDisconnect(JNIEnv *env, jclass clazz, jstring connectorId, jstring model) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.nativeConnectorDeviceDisconnect(");
    put_str(env, out, connectorId);
    fprintf(out, ", ");
    put_str(env, out, model);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorDeviceOpened(JNIEnv *env, jclass clazz, jint iState) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.nativeConnectorDeviceOpened(");
    fprintf(out, "%d", (int) iState);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorDeviceSearchEnd(JNIEnv *env, jclass clazz) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.nativeConnectorDeviceSearchEnd(");
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorError(JNIEnv *env, jclass clazz, jint errCode, jstring errStr) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.nativeConnectorError(");
    fprintf(out, "%d", (int) errCode);
    fprintf(out, ", ");
    put_str(env, out, errStr);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorMessageReceived(JNIEnv *env, jclass clazz, jstring connectorId, jstring model, jstring message, jint connectorType) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.nativeConnectorMessageReceived(");
    put_str(env, out, connectorId);
    fprintf(out, ", ");
    put_str(env, out, model);
    fprintf(out, ", ");
    put_str(env, out, message);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) connectorType);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorServerFound(JNIEnv *env, jclass clazz, jstring connectorId, jstring model) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.nativeConnectorServerFound(");
    put_str(env, out, connectorId);
    fprintf(out, ", ");
    put_str(env, out, model);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_notifyWebPageError(JNIEnv *env, jclass clazz, jstring webviewId, jstring url, jstring errCode) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.notifyWebPageError(");
    put_str(env, out, webviewId);
    fprintf(out, ", ");
    put_str(env, out, url);
    fprintf(out, ", ");
    put_str(env, out, errCode);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_notifyWebPageFinish(JNIEnv *env, jclass clazz, jstring webviewId, jstring url) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.notifyWebPageFinish(");
    put_str(env, out, webviewId);
    fprintf(out, ", ");
    put_str(env, out, url);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_notifyWebPageStart(JNIEnv *env, jclass clazz, jstring webviewId, jstring url) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.notifyWebPageStart(");
    put_str(env, out, webviewId);
    fprintf(out, ", ");
    put_str(env, out, url);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_onMemoryWarning(JNIEnv *env, jclass clazz) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.onMemoryWarning(");
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_onNetworkStateChange(JNIEnv *env, jclass clazz, jboolean connectionState, jboolean wifiState) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.onNetworkStateChange(");
    fprintf(out, "%d", (int) connectionState);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) wifiState);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_phoneStateChanged(JNIEnv *env, jclass clazz, jint nState) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.phoneStateChanged(");
    fprintf(out, "%d", (int) nState);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_recorderError(JNIEnv *env, jclass clazz, jint errorID) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.recorderError(");
    fprintf(out, "%d", (int) errorID);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_recorderSendAudio(JNIEnv *env, jclass clazz, jbyteArray data, jstring fileName) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.recorderSendAudio(");
    fprintf(out, "byte[%d]", data == NULL ? -1 : (int) (*env)->GetArrayLength(env, data));
    fprintf(out, ", ");
    put_str(env, out, fileName);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_recorderTimePassed(JNIEnv *env, jclass clazz, jint second) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.recorderTimePassed(");
    fprintf(out, "%d", (int) second);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_recorderVolumeChanged(JNIEnv *env, jclass clazz, jint volumeValue) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.recorderVolumeChanged(");
    fprintf(out, "%d", (int) volumeValue);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_retSendMsResult(JNIEnv *env, jclass clazz, jint result, jlong callbackObj) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.retSendMsResult(");
    fprintf(out, "%d", (int) result);
    fprintf(out, ", ");
    fprintf(out, "%lld", (long long) callbackObj);
    fprintf(out, ")");
    done(env, out, &line);
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_writeClientLog(JNIEnv *env, jclass clazz, jstring log) {
    char *line = NULL;
    size_t size = 0;
    FILE *out = open_memstream(&line, &size);
    fprintf(out, "FrameworkHelper.writeClientLog(");
    put_str(env, out, log);
    fprintf(out, ")");
    done(env, out, &line);
}
