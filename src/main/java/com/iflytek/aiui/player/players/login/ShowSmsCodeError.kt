/*
 * Runnable that marks the SMS code field with the invalid-code error string, then moves focus to
 * that field so the user can correct it.
 */
package com.iflytek.aiui.player.players.login

import android.widget.EditText
import app.resources.StringIds
import app.resources.ViewIds

internal class ShowSmsCodeError(private val owner: LoginHost) : Runnable {
    override fun run() {
        owner.activity.findViewById<EditText>(ViewIds.sms_code).error =
            owner.activity.getString(StringIds.error_invalid_sms_code)
        owner.activity.findViewById<EditText>(ViewIds.sms_code).requestFocus()
    }
}
