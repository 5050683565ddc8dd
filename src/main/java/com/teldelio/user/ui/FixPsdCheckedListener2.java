/*
 * Toggles whether the confirm-password field shows its text, passing psdConfirmInput and the
 * checkbox state to the activity's updateDisplayPsdImage; only the confirmation input is affected.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

//固定psd检查监听器2
class FixPsdCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
    final NFixPsdActivity activity;

    FixPsdCheckedListener2(NFixPsdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateDisplayPsdImage(activity.psdConfirmInput, isChecked);
    }
}
