/*
 * Sets controlDirectionView's adjust mode to follow the checkbox. Turning adjust mode on also
 * unchecks speedCheck, so the two options are not left checked together.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class CognitiveAdjustListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    final CognitiveEnlightenActivity activity;

    CognitiveAdjustListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.controlDirectionView.setAdjustMode(isChecked);
        if (isChecked) {
            activity.speedCheck.setChecked(false);
        }
    }
}
