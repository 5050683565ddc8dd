/*
 * Right-button handler for a title bar that closes AidActivity by finishing it, whatever view was
 * clicked.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class AidBackClickListener implements NTitleBar.RightClickListener {

    final AidActivity activity;

    AidBackClickListener(AidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
