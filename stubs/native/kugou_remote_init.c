/*
 * Stand-in for the music SDK's native library kugou_remote_init, which KuGouRemoteNative loads
 * (System.loadLibrary) before the bind screen calls initWith(uuid, uid, token) to start the remote
 * music service for the device. No such service exists here: initWith starts nothing and returns.
 * build/prepare.sh compiles this file into target/native, the java.library.path that Surefire gives
 * the tests and the start.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_iflytek_aiui_player_players_KuGouRemoteNative_initWith(
        JNIEnv *env, jclass type, jstring uuid, jstring uid, jstring token) {
}
