package com.teldelio.user.ui;

import android.widget.CompoundButton;

/**
 * The collision switch of the video call screen: checked sends 255, unchecked 1.
 */
class VideoCallCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NVideoCallActivity activity;

    VideoCallCheckedListener(NVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.controlMoveView.setCollision(isChecked ? 255 : 1);
    }
}
