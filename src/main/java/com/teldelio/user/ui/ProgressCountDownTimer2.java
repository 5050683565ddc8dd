/*
 * Countdown timer that, on each tick, copies the audio player's current position into the progress
 * bar whose index is the clicked view's Integer tag.
 */
package com.teldelio.user.ui;

import android.os.CountDownTimer;

// 音频播放进度
class ProgressCountDownTimer2 extends CountDownTimer {
    final InspectPlayClickListener owner;

    ProgressCountDownTimer2(InspectPlayClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Ticks that come after the player has become null are skipped, so the bar stays where it
        // last was.
        if (owner.activity.audioPlayer != null) {

            owner.activity.speedBars.get((Integer) owner.view.getTag())
                    .setProgress(owner.activity.audioPlayer.getCurrentPosition());
        }
    }

    @Override
    public void onFinish() {

    }
}
