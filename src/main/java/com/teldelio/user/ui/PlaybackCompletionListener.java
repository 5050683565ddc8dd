/*
 * When the video finishes, stops and suspends playback, then hides the video container and shows
 * the content layout again.
 */
package com.teldelio.user.ui;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 视频播放完成后，刷新界面
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final TStudentInspectRecordDetailActivity activity;

    PlaybackCompletionListener(TStudentInspectRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.stopPlayback();
        // suspend follows stopPlayback so the VideoView releases its player while the view stays
        // in place for later use.
        activity.videoView.suspend();
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.videoContainer.setVisibility(View.GONE);
    }
}
