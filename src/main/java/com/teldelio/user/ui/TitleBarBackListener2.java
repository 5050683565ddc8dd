/*
 * Left title-bar button handler for the email detail screen; a click goes to the activity's
 * finishWithBack.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class TitleBarBackListener2 implements NTitleBar.LeftClickListener {
    final EmailDetailActivity activity;

    TitleBarBackListener2(EmailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishWithBack();
    }
}
