package com.teldelio.user.view.commonview;

import android.view.View;

/**
 * Click on the right button of the title bar, handed to the screen's listener if it set one.
 */
class RightClickHandler implements View.OnClickListener {
    final NTitleBar titleBar;

    RightClickHandler(NTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.rightClickListener != null) {
            titleBar.rightClickListener.onClick(v);
        }
    }
}
