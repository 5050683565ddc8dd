package com.teldelio.user.view.commonview;

import android.app.Activity;
import android.view.View;

/**
 * Click on the left area of the title bar: the screen's own listener when one is set, else back,
 * which closes the screen that holds the bar.
 */
class LeftClickHandler implements View.OnClickListener {
    final NTitleBar titleBar;

    LeftClickHandler(NTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.leftClickListener != null) {
            titleBar.leftClickListener.onClick(v);
        } else if (titleBar.getContext() instanceof Activity) {
            ((Activity) titleBar.getContext()).finish();
        }
    }
}
