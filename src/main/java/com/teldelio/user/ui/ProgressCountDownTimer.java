package com.teldelio.user.ui;

import android.os.CountDownTimer;
import android.util.Log;

class ProgressCountDownTimer extends CountDownTimer {
    final HomeworkPlayClickListener owner;

    /**
     * l is the total run time and l1 is the tick interval, both in milliseconds.
     */
    ProgressCountDownTimer(HomeworkPlayClickListener homeworkplayclicklistener, long l, long l1) {
        super(l, l1);
        owner = homeworkplayclicklistener;
    }

    @Override
    public void onFinish() {
    }

    /**
     * The progress bar must use the same units as the player position, because the raw value is
     * copied in each tick.
     */
    @Override
    public void onTick(long l) {
        owner.progressBar.setProgress(owner.activity.mediaPlayer.getCurrentPosition());
        Log.e("**7788**", (new StringBuilder()).append("progress=").append(owner.activity.mediaPlayer.getCurrentPosition()).toString());
    }
}
