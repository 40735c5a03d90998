/* Stand-in for the native engine library libdizhu (the real one is C++ and not in this repo).
 * Each JNI method that the Java side declares prints its name and arguments on one line,
 * hands the same line to standin.engine.EngineLog (so a test can see what the engine got)
 * and returns a neutral value. It decodes nothing. */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_alritra_game_SNS_SNSWrapper_setAccount(JNIEnv *env, jobject self, jint uid, jstring authCode, jstring account, jstring pass, jstring model, jstring ip, jint port, jstring autherinfo) {
    BEGIN("SNSWrapper.setAccount");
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
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_game_SNS_ShareWrapper_nativeOnCall(JNIEnv *env, jobject self, jstring strBody) {
    BEGIN("ShareWrapper.nativeOnCall");
    put_str(env, out, strBody);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_game_main_CGameInit_setBatteryInfo(JNIEnv *env, jobject self, jint current, jint total) {
    BEGIN("CGameInit.setBatteryInfo");
    fprintf(out, "%d", (int) current);
    fprintf(out, ", ");
    fprintf(out, "%d", (int) total);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_game_main_CGameInit_setSystemTime(JNIEnv *env, jobject self, jint l) {
    BEGIN("CGameInit.setSystemTime");
    fprintf(out, "%d", (int) l);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_game_pay_PayCallWrapper_purchaseCancled(JNIEnv *env, jobject self) {
    BEGIN("PayCallWrapper.purchaseCancled");
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_game_web_WebWrapper_nativeJSCall(JNIEnv *env, jobject self, jstring id, jstring cmdStr) {
    BEGIN("WebWrapper.nativeJSCall");
    put_str(env, out, id);
    fprintf(out, ", ");
    put_str(env, out, cmdStr);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_game_web_WebWrapper_nativeJSCallErr(JNIEnv *env, jobject self, jstring id) {
    BEGIN("WebWrapper.nativeJSCallErr");
    put_str(env, out, id);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_http_pic_ImageLoader_loadImageSucc(JNIEnv *env, jclass clazz, jstring url, jstring path) {
    BEGIN("ImageLoader.loadImageSucc");
    put_str(env, out, url);
    fprintf(out, ", ");
    put_str(env, out, path);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_log_LogSaveReceiver_SaveLog(JNIEnv *env, jobject self) {
    BEGIN("LogSaveReceiver.SaveLog");
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_recorder_RecorderWrapper_nativeSetState(JNIEnv *env, jobject self, jstring strJson) {
    BEGIN("RecorderWrapper.nativeSetState");
    put_str(env, out, strJson);
    END();
}

JNIEXPORT jbyteArray JNICALL Java_com_alritra_ssl_connect_CSocketConnect_nativeDecode(JNIEnv *env, jobject self, jint firstKey, jbyteArray bytes, jint len) {
    BEGIN("CSocketConnect.nativeDecode");
    fprintf(out, "%d", (int) firstKey);
    fprintf(out, ", ");
    fprintf(out, "byte[%d]", bytes == NULL ? -1 : (int) (*env)->GetArrayLength(env, bytes));
    fprintf(out, ", ");
    fprintf(out, "%d", (int) len);
    END();
    return bytes;
}

JNIEXPORT void JNICALL Java_com_alritra_ssl_connect_CallJavaSocketFromNativeCode_ReceiveCmd(JNIEnv *env, jobject self, jstring cmd) {
    BEGIN("CallJavaSocketFromNativeCode.ReceiveCmd");
    put_str(env, out, cmd);
    END();
}

JNIEXPORT void JNICALL Java_com_alritra_ssl_connect_CallJavaSocketFromNativeCode_nativeNetInfo(JNIEnv *env, jobject self, jint netState) {
    BEGIN("CallJavaSocketFromNativeCode.nativeNetInfo");
    fprintf(out, "%d", (int) netState);
    END();
}
