package com.teldelio.user.view.commonview;

import android.view.View;

/**
 * Click on the right button of the title bar, handed to the screen's listener if it set one.
 */
class RightClickHandlerV2 implements View.OnClickListener {
    final NTitleBarV2 titleBar;

    RightClickHandlerV2(NTitleBarV2 titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.rightClickListener != null) {
            titleBar.rightClickListener.onClick(v);
        }
    }
}
