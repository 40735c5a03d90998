/* Stand-in for the native engine library libgame (the real one is C++ and not in this repo).
 * Each JNI method that the Java side declares prints its name and arguments on one line,
 * hands the same line to standin.engine.EngineLog (so a test can see what the engine got)
 * and returns a neutral value. It decodes nothing. */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_callNativeFunction(JNIEnv *env, jclass clazz, jstring data) {
    BEGIN("FrameworkHelper.callNativeFunction");
    put_str(env, out, data);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_clickedalertbutton(JNIEnv *env, jclass clazz, jint indication, jint which_btn) {
    BEGIN("FrameworkHelper.clickedalertbutton");
    fprintf(out, "%d", (int) indication);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) which_btn);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_finishOpenCamera(JNIEnv *env, jclass clazz, jboolean is_success, jstring path) {
    BEGIN("FrameworkHelper.finishOpenCamera");
    fprintf(out, "%d", (int) is_success);
    fprintf(out, ", ");
    put_str(env, out, path);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_finishPickResave(JNIEnv *env, jclass clazz, jboolean is_success, jstring photo_file_path) {
    BEGIN("FrameworkHelper.finishPickResave");
    fprintf(out, "%d", (int) is_success);
    fprintf(out, ", ");
    put_str(env, out, photo_file_path);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_handleLocalNotification(JNIEnv *env, jclass clazz, jstring key) {
    BEGIN("FrameworkHelper.handleLocalNotification");
    put_str(env, out, key);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_jsCallNative(JNIEnv *env, jclass clazz, jstring funcName, jstring param) {
    BEGIN("FrameworkHelper.jsCallNative");
    put_str(env, out, funcName);
    fprintf(out, ", ");
    put_str(env, out, param);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorDeviceConnect(JNIEnv *env, jclass clazz, jstring connectorId, jstring model, jboolean isServer, jint connectorType) {
    BEGIN("FrameworkHelper.nativeConnectorDeviceConnect");
    put_str(env, out, connectorId);
    fprintf(out, ", ");
    put_str(env, out, model);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) isServer);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) connectorType);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorDeviceDisconnect(JNIEnv *env, jclass clazz, jstring connectorId, jstring model) {
    BEGIN("FrameworkHelper.nativeConnectorDeviceDisconnect");
    put_str(env, out, connectorId);
    fprintf(out, ", ");
    put_str(env, out, model);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorDeviceOpened(JNIEnv *env, jclass clazz, jint iState) {
    BEGIN("FrameworkHelper.nativeConnectorDeviceOpened");
    fprintf(out, "%d", (int) iState);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorDeviceSearchEnd(JNIEnv *env, jclass clazz) {
    BEGIN("FrameworkHelper.nativeConnectorDeviceSearchEnd");
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorError(JNIEnv *env, jclass clazz, jint errCode, jstring errStr) {
    BEGIN("FrameworkHelper.nativeConnectorError");
    fprintf(out, "%d", (int) errCode);
    fprintf(out, ", ");
    put_str(env, out, errStr);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorMessageReceived(JNIEnv *env, jclass clazz, jstring connectorId, jstring model, jstring message, jint connectorType) {
    BEGIN("FrameworkHelper.nativeConnectorMessageReceived");
    put_str(env, out, connectorId);
    fprintf(out, ", ");
    put_str(env, out, model);
    fprintf(out, ", ");
    put_str(env, out, message);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) connectorType);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_nativeConnectorServerFound(JNIEnv *env, jclass clazz, jstring connectorId, jstring model) {
    BEGIN("FrameworkHelper.nativeConnectorServerFound");
    put_str(env, out, connectorId);
    fprintf(out, ", ");
    put_str(env, out, model);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_notifyWebPageError(JNIEnv *env, jclass clazz, jstring webviewId, jstring url, jstring errCode) {
    BEGIN("FrameworkHelper.notifyWebPageError");
    put_str(env, out, webviewId);
    fprintf(out, ", ");
    put_str(env, out, url);
    fprintf(out, ", ");
    put_str(env, out, errCode);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_notifyWebPageFinish(JNIEnv *env, jclass clazz, jstring webviewId, jstring url) {
    BEGIN("FrameworkHelper.notifyWebPageFinish");
    put_str(env, out, webviewId);
    fprintf(out, ", ");
    put_str(env, out, url);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_notifyWebPageStart(JNIEnv *env, jclass clazz, jstring webviewId, jstring url) {
    BEGIN("FrameworkHelper.notifyWebPageStart");
    put_str(env, out, webviewId);
    fprintf(out, ", ");
    put_str(env, out, url);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_onMemoryWarning(JNIEnv *env, jclass clazz) {
    BEGIN("FrameworkHelper.onMemoryWarning");
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_onNetworkStateChange(JNIEnv *env, jclass clazz, jboolean connectionState, jboolean wifiState) {
    BEGIN("FrameworkHelper.onNetworkStateChange");
    fprintf(out, "%d", (int) connectionState);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) wifiState);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_phoneStateChanged(JNIEnv *env, jclass clazz, jint nState) {
    BEGIN("FrameworkHelper.phoneStateChanged");
    fprintf(out, "%d", (int) nState);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_recorderError(JNIEnv *env, jclass clazz, jint errorID) {
    BEGIN("FrameworkHelper.recorderError");
    fprintf(out, "%d", (int) errorID);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_recorderSendAudio(JNIEnv *env, jclass clazz, jbyteArray data, jstring fileName) {
    BEGIN("FrameworkHelper.recorderSendAudio");
    fprintf(out, "byte[%d]", data == NULL ? -1 : (int) (*env)->GetArrayLength(env, data));
    fprintf(out, ", ");
    put_str(env, out, fileName);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_recorderTimePassed(JNIEnv *env, jclass clazz, jint second) {
    BEGIN("FrameworkHelper.recorderTimePassed");
    fprintf(out, "%d", (int) second);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_recorderVolumeChanged(JNIEnv *env, jclass clazz, jint volumeValue) {
    BEGIN("FrameworkHelper.recorderVolumeChanged");
    fprintf(out, "%d", (int) volumeValue);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_retSendMsResult(JNIEnv *env, jclass clazz, jint result, jlong callbackObj) {
    BEGIN("FrameworkHelper.retSendMsResult");
    fprintf(out, "%d", (int) result);
    fprintf(out, ", ");
    fprintf(out, "%lld", (long long) callbackObj);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_main_FrameworkHelper_writeClientLog(JNIEnv *env, jclass clazz, jstring log) {
    BEGIN("FrameworkHelper.writeClientLog");
    put_str(env, out, log);
    END();
}
