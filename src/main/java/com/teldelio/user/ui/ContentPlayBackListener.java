/*
 * Back button handler for the title bar that simply finishes ContentPlayActivity.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class ContentPlayBackListener implements NTitleBarV2.LeftClickListener {
    final ContentPlayActivity host;

    ContentPlayBackListener(ContentPlayActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
