/*
 * MediaPlayer error listener for the inspect-record detail screen. Returning false marks the error
 * as unhandled, so MediaPlayer then calls the completion listener.
 */
package com.teldelio.user.ui;

import android.media.MediaPlayer;

/**
 * MediaPlayer错误监听
 */
class MediaErrorListener implements MediaPlayer.OnErrorListener {

    final TStudentInspectRecordDetailActivity activity;

    MediaErrorListener(TStudentInspectRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
