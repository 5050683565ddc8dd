/*
 * Timer that, on each tick, copies the media player's current position into the owner's progress
 * bar. The bar's maximum must therefore be in milliseconds, the unit getCurrentPosition returns.
 */
package com.teldelio.user.ui;

import android.os.CountDownTimer;
import android.util.Log;

class ProgressCountDownTimer extends CountDownTimer {
    final HomeworkPlayClickListener owner;

    /**
     * millisInFuture is the total run time and countDownInterval is the tick interval, both in
     * milliseconds.
     */
    ProgressCountDownTimer(HomeworkPlayClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    /**
     * Nothing happens at the end; updates simply stop after the last tick.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.progressBar.setProgress(owner.activity.mediaPlayer.getCurrentPosition());
        Log.e("**7788**", (new StringBuilder()).append("progress=").append(owner.activity.mediaPlayer.getCurrentPosition()).toString());
    }
}
