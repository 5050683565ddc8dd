/*
 * Title-bar button that opens SettingsActivity for the current robot, passing its hxusername as
 * the extra of the same name.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class TechPlanSettingsListener implements NTitleBarV2.RightLeftClickListener {
    final TechPlanBodyActivity host;

    TechPlanSettingsListener(TechPlanBodyActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // host.robot must be set by the time of the tap, or this throws.
        host.startActivity(new Intent(host, SettingsActivity.class)
                .putExtra("hxusername", host.robot.getHxusername()));
    }
}
