/*
 * Opens SettingsActivity from SyncAlbumActivity's title bar right control, passing
 * SyncAlbumActivity.hxUsername as the hxusername extra. Because that field is static, every
 * instance sends the same shared value.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * 跳转设置界面
 */
class SettingsOpenListener implements NTitleBarV2.RightClickListener {
    final SyncAlbumActivity activity;

    SettingsOpenListener(SyncAlbumActivity syncAlbumActivity) {
        activity = syncAlbumActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("hxusername", SyncAlbumActivity.hxUsername));
    }
}
