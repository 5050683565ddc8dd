/*
 * Left title-bar click handler that finishes its WebPageActivity, closing the page whichever view
 * was passed in.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class WebPageBackListener implements NTitleBarV2.LeftClickListener {
    final WebPageActivity activity;

    WebPageBackListener(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
