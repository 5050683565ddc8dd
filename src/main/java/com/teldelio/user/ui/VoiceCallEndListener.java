/*
 * Completion callback that hangs up a voice call. It disables both hang-up controls, stops the
 * sound pool stream if a pool exists, stops the chronometer, marks the hang-up as local and asks
 * the Hyphenate call manager to end the call.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.utils.ImageUtils;

class VoiceCallEndListener implements ImageUtils.Callback2 {
    final VoiceCallActivity activity;

    VoiceCallEndListener(VoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.hangupButton.setEnabled(false);
        this.activity.handupLayout.setEnabled(false);
        if (this.activity.soundPool != null) {
            this.activity.soundPool.stop(this.activity.streamId);
        }
        this.activity.chronometer.stop();
        this.activity.endCallTriggerByMe = true;
        this.activity.callStateText.setText(this.activity.getResources().getString(R.string.hanging_up));
        try {
            // Only when endCall throws does this callback save the call record and close the
            // activity itself.
            EMClient.getInstance().callManager().endCall();
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.saveCallRecord();
            this.activity.finish();
        }
    }
}
