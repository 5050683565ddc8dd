/*
 * Runnable that swaps the SMS request button for the countdown text. This is the reverse of what
 * CountdownTick does when the count reaches zero.
 */
package com.iflytek.aiui.player.players.login

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.resources.ViewIds

internal class ShowCountdownView(private val owner: SmsHost) : Runnable {
    override fun run() {
        owner.activity.findViewById<TextView>(ViewIds.sms_countdown).visibility = View.VISIBLE
        // The button stays hidden while the countdown runs.
        owner.activity.findViewById<Button>(ViewIds.req_sms_btn).visibility = View.GONE
    }
}
