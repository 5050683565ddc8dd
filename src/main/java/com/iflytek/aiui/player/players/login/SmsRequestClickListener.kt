/*
 * Click listener that asks the login activity to request an SMS verification code, whatever view
 * was clicked.
 */
package com.iflytek.aiui.player.players.login

import android.view.View

internal class SmsRequestClickListener(private val activity: KuGouLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.requestSMSCode()
    }
}
