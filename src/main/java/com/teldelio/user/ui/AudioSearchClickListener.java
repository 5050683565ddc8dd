/*
 * Opens SearchRecordActivity from AudioActivity's title-bar right button. It marks the search as
 * "audio" and passes the activity's username under the "hxusername" extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class AudioSearchClickListener implements NTitleBarV2.RightClickListener {

    final AudioActivity activity;

    AudioSearchClickListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // username is read at click time, so the value current when the button is pressed is sent.
        activity.startActivity(new Intent(activity, SearchRecordActivity.class)
                .putExtra("search_type", "audio")
                .putExtra("hxusername", activity.username));
    }
}
