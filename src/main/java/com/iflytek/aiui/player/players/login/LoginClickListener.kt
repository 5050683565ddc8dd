/*
 * Click listener that starts a login attempt on the activity, whatever view was clicked.
 */
package com.iflytek.aiui.player.players.login

import android.view.View

internal class LoginClickListener(private val activity: KuGouLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.attemptLogin()
    }
}
