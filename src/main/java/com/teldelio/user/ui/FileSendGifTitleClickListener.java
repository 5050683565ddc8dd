/*
 * Right-button title bar handler bound to the GIF sending activity; a tap performs no action.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class FileSendGifTitleClickListener implements NTitleBar.RightClickListener {
    final FileSendGifActivity activity;

    FileSendGifTitleClickListener(FileSendGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
