package com.iflytek.aiui.player.players.login

import android.app.Activity
import android.content.Intent
import org.json.JSONObject

/**
 * Answer of the login: hands the account's uid and token back to the caller, or shows the failure
 * and marks the SMS code.
 */
class LoginHost(val activity: KuGouLoginActivity) : KuGouRemoteHttpResp {

    override fun onSuccess(json: String) {
        val response = JSONObject(json)
        val data = Intent()
        data.putExtra("uid", response.optInt("userid"))
        data.putExtra("token", response.optString("token"))
        activity.runOnUiThread(ShowLoginMessage(this, "登录成功"))
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    override fun onFailure(code: Int, error: String) {
        activity.runOnUiThread(ShowLoginFailure(this, error))
        activity.runOnUiThread(ShowSmsCodeError(this))
    }
}
