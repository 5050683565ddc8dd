/*
 * Opens the settings screen when the title bar's right button is tapped. It reads the activity's
 * username at click time and passes it under the "hxusername" extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class AmuseSettingsClickListener implements NTitleBar.RightClickListener {

    final AmuseClassifyActivity activity;

    AmuseSettingsClickListener(AmuseClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //跳转到设置
        activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("hxusername", activity.username));
    }
}
