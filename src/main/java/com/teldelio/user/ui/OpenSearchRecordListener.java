/*
 * Handles the title-bar click by opening SearchRecordActivity. It passes the activity's username,
 * read at click time, under the extra key "hxusername".
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class OpenSearchRecordListener
    implements NTitleBarV2.RightLeftClickListener {

    public void onClick(View v) {
        activity.startActivity((new Intent(activity, SearchRecordActivity.class)).putExtra("hxusername", activity.username));
    }

    OpenSearchRecordListener(SynchronousClassActivity activity) {
        this.activity = activity;
    }

    final SynchronousClassActivity activity;
}
