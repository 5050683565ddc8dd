package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

//认知启蒙回调2
class CognitiveEnlightenCallback2 implements MessageSender.MessageSendListener{
    final CognitiveEnlightenActivity activity;

    CognitiveEnlightenCallback2(CognitiveEnlightenActivity activity) {this.activity = activity;}
    /**
     * The follow-up work is posted to the UI thread.
     */
    @Override
    public void onSuccess() {
        //认知启蒙模式
        activity.runOnUiThread(new CognitiveRefreshRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        // Re-enable the switch on failure so the user can try again, on the UI thread as well.
        activity.runOnUiThread(() -> activity.normalSwitch.setEnabled(true));
    }
}
