package com.teldelio.user.ui;

import android.media.MediaPlayer;

class InspectRecordPreparedListener2 implements android.media.MediaPlayer.OnPreparedListener
{

    InspectRecordPreparedListener2(InspectRecordDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        // Once prepared, the loading bar is hidden (8 is View.GONE) and playback starts.
        activity.progressBar.setVisibility(8);
        activity.videoView.start();
    }

    final InspectRecordDetailActivity activity;
}
