package com.teldelio.user.view.commonview;

import android.view.View;

/**
 * Click on the second right-side button (left of the right one), handed to the screen's listener
 * if it set one.
 */
class RightLeftClickHandlerV2 implements View.OnClickListener {
    final NTitleBarV2 titleBar;

    RightLeftClickHandlerV2(NTitleBarV2 titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.rightLeftClickListener != null) {
            titleBar.rightLeftClickListener.onClick(v);
        }
    }
}
