/*
 * Shows the shared RobotSettingsPopup, passing the tapped right button of the scene player's title
 * bar as its view.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.RobotSettingsPopup;
import com.teldelio.user.view.commonview.NTitleBar;

class ScenePlayerTitleClickListener implements NTitleBar.RightClickListener {
    final ScenePlayerActivity activity;

    ScenePlayerTitleClickListener(ScenePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RobotSettingsPopup.getInstance().show(v);
    }
}
