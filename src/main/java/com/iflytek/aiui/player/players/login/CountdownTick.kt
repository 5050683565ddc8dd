/*
 * One UI-thread step of the SMS resend countdown. It lowers the seconds counter held by
 * CountdownTimerTask, then either shows the seconds left or, at zero, hides the countdown and
 * brings back the request button as a resend button.
 */
package com.iflytek.aiui.player.players.login

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.resources.ViewIds
import java.util.TimerTask

internal class CountdownTick(
    private val task: TimerTask,
    private val countdown: CountdownTimerTask
) : Runnable {
    override fun run() {
        // The counter lives on the CountdownTimerTask, so each tick sees the previous tick's
        // decrement.
        countdown.secondsLeft--
        if (countdown.secondsLeft == 0) {
            with(countdown.host) {
                activity.findViewById<TextView>(ViewIds.sms_countdown).visibility =
                    View.GONE
                activity.findViewById<Button>(ViewIds.req_sms_btn).visibility =
                    View.VISIBLE
                activity.findViewById<Button>(ViewIds.req_sms_btn).text =
                    "重新发送"
            }
            // Cancelling the TimerTask stops its later scheduled runs.
            task.cancel()
        } else {
            // Shown as the number followed by 秒 (seconds), for example 59秒.
            countdown.host.activity.findViewById<TextView>(ViewIds.sms_countdown).text =
                countdown.secondsLeft.toString() + "秒"
        }
    }
}
