/*
 * Right title bar button handler that opens the settings screen, passing the album activity's
 * hxUsername as the hxusername extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class SettingsNavListener implements NTitleBarV2.RightClickListener {

    final YFAlbumActivity activity;

    SettingsNavListener(YFAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingsActivity.class)
                .putExtra("hxusername", activity.hxUsername));
    }
}
