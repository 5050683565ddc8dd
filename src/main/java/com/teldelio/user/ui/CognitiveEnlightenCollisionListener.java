package com.teldelio.user.ui;

import android.widget.CompoundButton;

class CognitiveEnlightenCollisionListener implements CompoundButton.OnCheckedChangeListener {
    final CognitiveEnlightenActivity activity;

    CognitiveEnlightenCollisionListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked gives 255 and unchecked gives 1. That value goes to the direction view, and the
        // flag goes to trackPathBuilder.
        activity.collisionValue = isChecked ? 255 : 1;
        activity.controlDirectionView.setCollision(activity.collisionValue);
        activity.trackPathBuilder.setEnabled(isChecked);
    }
}
