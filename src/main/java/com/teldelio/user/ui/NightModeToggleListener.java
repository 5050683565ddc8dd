/*
 * Shows the week setting section of the night mode screen while the switch is on and removes it
 * from layout when off.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.CompoundButton;

class NightModeToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final NightModeSettingActivity activity;

    NightModeToggleListener(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton v, boolean checked) {
        if (checked) {
            activity.weekSettingLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the hidden section takes no space.
            activity.weekSettingLayout.setVisibility(View.GONE);
        }
    }
}
