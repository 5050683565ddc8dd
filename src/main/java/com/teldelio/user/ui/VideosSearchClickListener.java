/*
 * Title-bar right-button handler for the video list. It opens SearchRecordActivity with
 * search_type set to "video" and the activity's username under the hxusername key.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class VideosSearchClickListener implements NTitleBar.RightClickListener {
    final VideosActivity activity;
    VideosSearchClickListener(VideosActivity videosActivity) {
        this.activity = videosActivity;
    }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SearchRecordActivity.class).putExtra("search_type", "video").putExtra("hxusername", activity.username));
    }
}
