/*
 * Handles the title bar's right-left button on the album screen by deleting the selected photos
 * and then writing an error-level log entry.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.NTitleBarV2;

class AlbumDeleteListener implements NTitleBarV2.RightLeftClickListener {
    final RobotAlbumActivity activity;

    AlbumDeleteListener(RobotAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteSelectedPhotos();
        LogUtils.error(BaseActivity.tag, "删除按钮位置");
    }
}
