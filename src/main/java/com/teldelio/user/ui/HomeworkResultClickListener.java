/*
 * Opens the inspection result video of one homework record in TStudentInspectRecordDetailActivity,
 * or shows a "no result yet" toast when the record's check status is not "2". Before playing, it
 * pauses any playing media. It then hides the content layout and shows the video container.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkDetailBean;

class HomeworkResultClickListener implements View.OnClickListener {

  final HomeworkDetailBean bean;

  final TStudentInspectRecordDetailActivity activity;

  HomeworkResultClickListener(TStudentInspectRecordDetailActivity activity, HomeworkDetailBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    // An empty status or any status other than "2" shows the toast. Only the finished
    // status goes on to play.
    if (StringUtils.isEmpty(bean.getCheckstatus()) || !"2".equals(bean.getCheckstatus())) {
      activity.showToastMessage("暂无检查结果");
    } else {
      // Media that is still playing is paused before the new video starts, and the preview image
      // is set back to the play icon to match.
      if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
        activity.mediaPlayer.pause();
        if (activity.previewImage != null) {
          activity.previewImage.setImageResource(R.drawable.play);
        }
      }
      activity.playVideo(bean.getCheckresult());
      activity.contentLayout.setVisibility(View.GONE);
      activity.videoContainer.setVisibility(View.VISIBLE);
    }
  }
}
