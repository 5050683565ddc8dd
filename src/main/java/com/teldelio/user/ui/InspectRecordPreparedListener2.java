/*
 * Acts as the prepared listener of the detail screen's video player. Waiting for this callback
 * means videoView.start() runs only after the source has loaded.
 */
package com.teldelio.user.ui;

import android.media.MediaPlayer;
import android.view.View;

class InspectRecordPreparedListener2 implements android.media.MediaPlayer.OnPreparedListener
{

    InspectRecordPreparedListener2(InspectRecordDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        // Once prepared, the loading bar is hidden and playback starts.
        activity.progressBar.setVisibility(View.GONE);
        activity.videoView.start();
    }

    final InspectRecordDetailActivity activity;
}
