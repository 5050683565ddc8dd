/*
 * Loads the kugou_remote_init native library when the companion first initializes, then forwards
 * initWith to native code.
 */
package com.iflytek.aiui.player.players

import android.support.annotation.Keep

class KuGouRemoteNative {
    @Keep
    companion object {
        init {
            System.loadLibrary("kugou_remote_init")
        }

        @JvmStatic
        external fun initWith(uuid: String, uid: String, token: String)
    }
}
