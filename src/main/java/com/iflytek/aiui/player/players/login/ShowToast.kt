/*
 * Runnable that shows the message as a short toast, using the login activity as context.
 */
package com.iflytek.aiui.player.players.login

import android.widget.Toast

internal class ShowToast(private val activity: KuGouLoginActivity, private val message: String) :
    Runnable {
    override fun run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
