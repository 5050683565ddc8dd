package com.teldelio.user.ui;

import android.media.MediaPlayer;

class InspectCompletionListener implements android.media.MediaPlayer.OnCompletionListener
{

    InspectCompletionListener(InspectRecordDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        // stopPlayback and suspend release the player. The view then switches back, showing
        // content (0, VISIBLE) and hiding video (8, GONE).
        activity.videoView.stopPlayback();
        activity.videoView.suspend();
        activity.contentContainer.setVisibility(0);
        activity.videoContainer.setVisibility(8);
    }

    final InspectRecordDetailActivity activity;
}
