/*
 * Closes NinePsdActivity by calling finish on it when the title bar's back control is clicked.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.TitleBar;

/**
 * 返回点击回调
 */
class BackClickListener2 implements TitleBar.TitleBarBackCallback {
    final NinePsdActivity activity;

    BackClickListener2(NinePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
