/*
 * Right title-bar button handler for YFAudioListActivity. It opens SettingsActivity and passes the
 * activity's robotHxName as the hxusername extra. It uses plain startActivity, so no result comes
 * back.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class AudioListSettingsListener implements NTitleBarV2.RightClickListener {
    final YFAudioListActivity activity;

    AudioListSettingsListener(YFAudioListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        activity.startActivity((new Intent(activity, SettingsActivity.class)).putExtra("hxusername", activity.robotHxName));
    }
}
