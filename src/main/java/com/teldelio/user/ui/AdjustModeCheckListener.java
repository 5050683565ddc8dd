/*
 * Links the adjust-mode checkbox of NVideoCallActivity to controlMoveView, and keeps adjust mode
 * and the speed checkbox from both being on.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class AdjustModeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final NVideoCallActivity activity;

    AdjustModeCheckListener(NVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        activity.controlMoveView.setAdjustMode(selected);
        // Only switching adjust mode on clears speedCheckBox. Switching it off leaves the speed
        // box unchanged.
        if (selected) {
            activity.speedCheckBox.setChecked(false);
        }
    }
}
