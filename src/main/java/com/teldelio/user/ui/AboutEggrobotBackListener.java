/*
 * Back button handler for AboutEggrobotActivity's title bar: a left-button tap hands control to
 * the host's returnResult.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class AboutEggrobotBackListener implements NTitleBarV2.LeftClickListener {
    final AboutEggrobotActivity host;

    AboutEggrobotBackListener(AboutEggrobotActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.returnResult();
    }
}
