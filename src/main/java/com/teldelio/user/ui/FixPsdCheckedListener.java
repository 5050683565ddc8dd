package com.teldelio.user.ui;

import android.widget.CompoundButton;

//固定psd检查监听器
class FixPsdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NFixPsdActivity activity;

    FixPsdCheckedListener(NFixPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows or masks the new password, as FixPsdCheckedListener2 does the confirmation.
        activity.updateDisplayPsdImage(activity.psdInput, isChecked);
    }
}
