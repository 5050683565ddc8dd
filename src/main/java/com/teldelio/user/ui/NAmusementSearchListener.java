/*
 * Title bar action that opens the search record screen. It passes the static
 * NAmusementActivity.username as the hxusername extra, read at click time.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class NAmusementSearchListener implements NTitleBarV2.RightLeftClickListener {

    final NAmusementActivity activity;

    NAmusementSearchListener(NAmusementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchRecordActivity.class)
                .putExtra("hxusername", NAmusementActivity.username));
    }
}
