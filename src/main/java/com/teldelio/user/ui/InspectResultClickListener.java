/*
 * Shows the inspection result video for a homework record. A record without a result gets a toast.
 * Otherwise any playing audio is paused and its cover reset to the play icon, the result is
 * prepared with prepareVideo, and the content area is swapped for the video area.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkDetailBean;

//检查结果点击监听器
class InspectResultClickListener implements View.OnClickListener {
    final InspectRecordDetailActivity activity;
    final HomeworkDetailBean bean;

    InspectResultClickListener(InspectRecordDetailActivity activity, HomeworkDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        // A result exists only when checkstatus is "2". An empty status has no result either.
        if (!"2".equals(bean.getCheckstatus())) {
            activity.showToastMessage("暂无检查结果");
            return;
        }
        // Pausing first keeps the audio from playing over the video; the null checks cover a
        // player or cover that does not exist yet.
        if (null != activity.audioPlayer && activity.audioPlayer.isPlaying()) {
            activity.audioPlayer.pause();
            if (null != activity.coverImage) {
                activity.coverImage.setImageResource(R.drawable.play);
            }
        }
        activity.prepareVideo(bean.getCheckresult());
        activity.contentContainer.setVisibility(View.GONE);
        activity.videoContainer.setVisibility(View.VISIBLE);
    }
}
