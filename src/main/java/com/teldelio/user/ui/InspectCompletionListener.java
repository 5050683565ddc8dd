package com.teldelio.user.ui;

import android.media.MediaPlayer;
import android.view.View;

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
        // content and hiding video.
        activity.videoView.stopPlayback();
        activity.videoView.suspend();
        activity.contentContainer.setVisibility(View.VISIBLE);
        activity.videoContainer.setVisibility(View.GONE);
    }

    final InspectRecordDetailActivity activity;
}
