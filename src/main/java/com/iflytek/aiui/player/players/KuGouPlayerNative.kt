/*
 * Holds the client device id that KuGouMusicClient attaches to each request, set by initWith.
 */
package com.iflytek.aiui.player.players

import android.support.annotation.Keep

@Keep
object KuGouPlayerNative {
    internal lateinit var clientDeviceID: String

    @JvmStatic
    fun initWith(deviceID: String) {
        clientDeviceID = deviceID
    }

}
