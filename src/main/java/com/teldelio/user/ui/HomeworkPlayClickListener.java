/*
 * Toggles playback of a homework check result's audio in TStudentInspectRecordDetailActivity,
 * using the activity's single mediaPlayer, timer, previewImage and remark fields. A tap first
 * checks the bean's check status. It then either pauses and shows the play icon, or prepares the
 * bean's check result as audio, starts it, shows the pause icon and starts a
 * ProgressCountDownTimer over the track's duration.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkDetailBean;

class HomeworkPlayClickListener implements View.OnClickListener {
    final TStudentInspectRecordDetailActivity activity;
    final HomeworkDetailBean bean;
    final ImageView imageView;
    final ProgressBar progressBar;

    HomeworkPlayClickListener(TStudentInspectRecordDetailActivity activity, HomeworkDetailBean bean, ImageView imageView, ProgressBar progressBar) {
        this.activity = activity;
        this.bean = bean;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        // Only an empty status or "2" gets past this check; any other value, such as "1", shows a
        // toast and plays nothing.
        if (StringUtils.isNotEmpty(bean.getCheckstatus()) && !"2".equals(bean.getCheckstatus())) {
            activity.showToastMessage("暂无检查结果");
            return;
        } else {
            // The choice to pause depends on the shared player, not on this row, so a tap here
            // pauses whatever is playing.
            if (activity.mediaPlayer.isPlaying()) {
                activity.previewImage = null;
                activity.mediaPlayer.pause();
                imageView.setImageResource(R.drawable.play);
            } else {
                imageView.setImageResource(R.drawable.pause);
                activity.prepareAudio(bean.getCheckresult());
                activity.mediaPlayer.start();
                activity.previewImage = imageView;
                // The timer's length comes from the player after prepareAudio and start, and it
                // ticks every 500 ms.
                activity.timer = new ProgressCountDownTimer(this, activity.mediaPlayer.getDuration(), 500L);
                activity.timer.start();
            }
            // remark is set to the check result on both the pause path and the play path.
            activity.remark = bean.getCheckresult();
        }
    }
}
