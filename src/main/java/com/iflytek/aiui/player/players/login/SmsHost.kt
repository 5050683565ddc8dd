package com.iflytek.aiui.player.players.login

import java.util.Timer

/**
 * Answer of the SMS code request: shows a 60 second countdown in place of the request button, or
 * the failure as a toast.
 */
class SmsHost(val activity: KuGouLoginActivity) : KuGouRemoteHttpResp {

    override fun onSuccess(json: String) {
        activity.runOnUiThread(ShowCountdownView(this))
        Timer().schedule(CountdownTimerTask(this, 60), 1000, 1000)
    }

    override fun onFailure(code: Int, error: String) {
        activity.showToast(error)
    }
}
