package com.teldelio.user.view.commonview;

import android.view.View;

/**
 * Click on the second right-side button (left of the right one), handed to the screen's listener
 * if it set one.
 */
class RightLeftClickHandler implements View.OnClickListener {
    final NTitleBar titleBar;

    RightLeftClickHandler(NTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.rightLeftClickListener != null) {
            titleBar.rightLeftClickListener.onClick(v);
        }
    }
}
