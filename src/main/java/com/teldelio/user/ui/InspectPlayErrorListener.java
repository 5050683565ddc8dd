/*
 * MediaPlayer error listener for InspectRecordDetailActivity. Returning false reports the error as
 * unhandled, so the player goes on to call its completion listener if one is set.
 */
package com.teldelio.user.ui;

import android.media.MediaPlayer;

class InspectPlayErrorListener implements MediaPlayer.OnErrorListener {
    final InspectRecordDetailActivity activity;

    InspectPlayErrorListener(InspectRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
