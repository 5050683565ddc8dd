package com.teldelio.user.ui;

import android.view.View;

/**
 * The back area of the night mode screen closes it.
 */
class NightModeCloseListener implements View.OnClickListener {
    final NightModeSettingActivity activity;

    NightModeCloseListener(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
