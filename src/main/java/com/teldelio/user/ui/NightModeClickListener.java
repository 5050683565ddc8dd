/*
 * Click listener that stores the night mode schedule by calling saveSchedule on its activity. The
 * clicked view is ignored.
 */
package com.teldelio.user.ui;

import android.view.View;

class NightModeClickListener implements View.OnClickListener {
    final NightModeSettingActivity activity;

    NightModeClickListener(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSchedule();
    }
}
