/*
 * Submits the password on SetOrderActivity when the title bar's right button is tapped. The
 * clicked view is not used.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class SetOrderTitleBarListener implements NTitleBarV2.RightClickListener{

    final SetOrderActivity activity;

    SetOrderTitleBarListener(SetOrderActivity setOrderActivity) {
        this.activity=setOrderActivity;
    }

    @Override
    public void onClick(View titleBarView) {
        activity.submitPassword();
    }
}
