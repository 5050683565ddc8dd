/*
 * The title bar's right button opens SettingsActivity, passing the activity's username under the
 * hxusername extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class TitleBarSettingsListener implements NTitleBarV2.RightClickListener {
	final SynchronousClassActivity activity;

	TitleBarSettingsListener(SynchronousClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("hxusername", activity.username));
	}
}
