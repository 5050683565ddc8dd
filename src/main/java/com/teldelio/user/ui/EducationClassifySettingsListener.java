/*
 * Right title-bar button handler for EducationClassifyActivity. It opens SettingsActivity with the
 * activity's username as the hxusername extra. The username is read at click time, not when the
 * listener is built.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class EducationClassifySettingsListener implements NTitleBarV2.RightClickListener {
    final EducationClassifyActivity activity;

    EducationClassifySettingsListener(EducationClassifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        activity.startActivity((new Intent(activity, SettingsActivity.class)).putExtra("hxusername", activity.username));
    }
}
