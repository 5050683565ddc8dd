/*
 * Starts playback as soon as the MediaPlayer reports it is prepared, then seeks to position zero.
 */
package com.teldelio.user.ui;

import android.media.MediaPlayer;

class InspectRecordPreparedListener implements MediaPlayer.OnPreparedListener {
    private final InspectRecordDetailActivity activity;

    InspectRecordPreparedListener(InspectRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.seekTo(0);
    }
}
