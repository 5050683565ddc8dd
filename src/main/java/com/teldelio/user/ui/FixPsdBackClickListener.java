/*
 * Left-button handler for a title bar that calls NFixPsdActivity.goBack rather than finish,
 * leaving back handling to the activity.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class FixPsdBackClickListener implements NTitleBar.LeftClickListener {

    final NFixPsdActivity activity;

    FixPsdBackClickListener(NFixPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
