/*
 * Routes a tap on the title bar's left button to the dance edit screen's exit dialog.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class DanceEditBackClickListener implements NTitleBar.LeftClickListener {
    final DanceEditActivity activity;

    DanceEditBackClickListener(DanceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
