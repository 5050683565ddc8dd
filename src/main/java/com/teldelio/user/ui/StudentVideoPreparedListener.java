/*
 * Once the video is prepared, hides the loading progress bar and starts playback, so the spinner
 * goes away as soon as playback can begin.
 */
package com.teldelio.user.ui;

import android.media.MediaPlayer;
import android.view.View;

class StudentVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final TStudentInspectRecordDetailActivity activity;

    StudentVideoPreparedListener(TStudentInspectRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.videoView.start();
    }
}
