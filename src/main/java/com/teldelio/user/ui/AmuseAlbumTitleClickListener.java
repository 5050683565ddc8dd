/*
 * Opens the album classification screen when the title bar's right button is tapped.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

//右边相册分类点击事件
class AmuseAlbumTitleClickListener implements NTitleBar.RightClickListener {
    final AmuseAlbumActivity activity;

    AmuseAlbumTitleClickListener(AmuseAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored activity is both the Intent's context and the caller, so the new screen joins
        // this activity's task.
        activity.startActivity(new Intent(activity, AmuseClassifyActivity.class));
    }
}
