/*
 * Flips the album screen between edit and normal mode from the title bar's right button.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.domain.AlbumBean;
import com.teldelio.user.view.commonview.NTitleBarV2;

class AlbumSelectAllListener implements NTitleBarV2.RightClickListener {
    final RobotAlbumActivity activity;

    AlbumSelectAllListener(RobotAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editMode = !activity.editMode;
        // Selections are cleared in both directions, so entering or leaving edit mode starts with
        // nothing selected before the adapter and title bar redraw.
        for (int p = 0; p < activity.albums.size(); p++) {
            AlbumBean bean = activity.albums.get(p);
            bean.setSelected(false);
        }
        activity.albumAdapter.refreshItems();
        activity.updateTitleBar();
    }
}
