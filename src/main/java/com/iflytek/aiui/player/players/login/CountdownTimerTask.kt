/*
 * TimerTask that runs off the UI thread and passes each tick to the activity's UI thread, where
 * views may be changed.
 */
package com.iflytek.aiui.player.players.login

import java.util.TimerTask

class CountdownTimerTask(val host: SmsHost, var secondsLeft: Int) : TimerTask() {

    override fun run() {
        // Passes itself twice: once as the task to cancel and once as the holder of secondsLeft.
        host.activity.runOnUiThread(
            CountdownTick(
                this, this))
    }
}
