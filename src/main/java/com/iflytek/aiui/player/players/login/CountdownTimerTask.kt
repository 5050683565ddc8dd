package com.iflytek.aiui.player.players.login

import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CountdownTimerTask(val host: SmsHost, val secondsLeft: Ref.IntRef) : TimerTask() {

    override fun run() {
        // Timer threads cannot touch views, so each tick is posted to the UI thread.
        this@CountdownTimerTask.host.activity.runOnUiThread(
            CountdownTick(
                this@CountdownTimerTask, this@CountdownTimerTask))
    }
}
