/*
 * Opens the education-resource search screen when the title bar's right control is tapped, passing
 * the album screen's static course and hxUsername along with two empty strings.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * 相册搜索点击监听
 */
class AlbumSearchClickListener implements NTitleBarV2.RightLeftClickListener {

    final SyncAlbumActivity activity;

    AlbumSearchClickListener(SyncAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchEduResourceActivity.start(activity, SyncAlbumActivity.course, "", "",
                SyncAlbumActivity.hxUsername);
    }
}
