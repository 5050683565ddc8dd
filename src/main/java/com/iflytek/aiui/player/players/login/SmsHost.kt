package com.iflytek.aiui.player.players.login

import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * Answer of the SMS code request: shows a 60 second countdown in place of the request button, or
 * the failure as a toast.
 */
class SmsHost(val activity: KuGouLoginActivity) : KuGouRemoteHttpResp {

    override fun onSuccess(json: String) {
        activity.runOnUiThread(ShowCountdownView(this))
        val secondsLeft = Ref.IntRef()
        secondsLeft.element = 60
        Timer().schedule(CountdownTimerTask(this, secondsLeft), 1000, 1000)
    }

    override fun onFailure(code: Int, error: String) {
        activity.showToast(error)
    }
}
