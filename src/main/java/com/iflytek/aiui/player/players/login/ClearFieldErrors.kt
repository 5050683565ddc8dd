/*
 * Runnable that clears the error messages on the login activity's phone and SMS code fields.
 */
package com.iflytek.aiui.player.players.login

import android.widget.EditText
import app.resources.ViewIds

internal class ClearFieldErrors(private val activity: KuGouLoginActivity) : Runnable {
    override fun run() {
        with(activity) {
            // Setting error to null removes the field's error icon and message.
            findViewById<EditText>(ViewIds.phone).error = null
            findViewById<EditText>(ViewIds.sms_code).error = null
        }
    }
}
