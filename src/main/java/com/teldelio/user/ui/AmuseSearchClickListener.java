/*
 * Opens SearchRecordActivity when the title bar's right button is tapped, passing the activity's
 * username under the "hxusername" extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

/**
 * Amuse search button click
 */
class AmuseSearchClickListener implements NTitleBar.RightLeftClickListener {
    final AmuseClassifyActivity activity;

    AmuseSearchClickListener(AmuseClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchRecordActivity.class).putExtra("hxusername", activity.username));
    }
}
