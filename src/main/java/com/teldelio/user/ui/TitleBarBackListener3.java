/*
 * Sends taps on the left button of UserInfoActivity's title bar to the activity's finishWithResult
 * method, which decides how the screen closes.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class TitleBarBackListener3 implements NTitleBarV2.LeftClickListener {
    final UserInfoActivity activity;

    TitleBarBackListener3(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
