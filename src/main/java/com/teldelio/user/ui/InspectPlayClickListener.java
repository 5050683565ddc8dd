/*
 * Toggles playback of one homework record's check result. A click while audio plays pauses it;
 * otherwise it plays the result and restarts a progress countdown tied to this row.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.ImageView;

import com.teldelio.user.R;
import com.teldelio.user.domain.HomeworkDetailBean;

// 录音检查结果的播放/暂停
class InspectPlayClickListener implements View.OnClickListener {
    final InspectRecordDetailActivity activity;
    final HomeworkDetailBean bean;
    final ImageView view;

    InspectPlayClickListener(InspectRecordDetailActivity activity, HomeworkDetailBean bean, ImageView view) {
        this.activity = activity;
        this.bean = bean;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) {
            activity.audioPlayer.pause();
            view.setImageResource(R.drawable.play);
            // Pausing drops this row's button as the screen's current play button.
            activity.coverImage = null;
            return;
        }
        view.setImageResource(R.drawable.pause);
        activity.prepareAudio(bean.getCheckresult());
        activity.coverImage = view;
        // Any earlier countdown is cancelled so that only one drives the progress.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        // The countdown length is the maximum of the row's progress bar, found through the view's
        // Integer tag, and it ticks every 500 ms.
        activity.countDownTimer = new ProgressCountDownTimer2(this,
                activity.speedBars.get((Integer) view.getTag()).getMax(), 500L);
        activity.countDownTimer.start();
    }
}
