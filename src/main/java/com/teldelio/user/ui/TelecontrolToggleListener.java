/*
 * Right-button handler for a title bar that toggles learning mode (isLedOn) on
 * TelecontrolTVTwoActivity and shows or hides promptLayout to match.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.view.commonview.NTitleBar;

class TelecontrolToggleListener implements NTitleBar.RightClickListener {

    final TelecontrolTVTwoActivity activity;

    TelecontrolToggleListener(TelecontrolTVTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hiding is immediate. Showing makes the layout visible first and then fades it in.
        if (activity.isLedOn) {
            activity.promptLayout.setVisibility(View.INVISIBLE);
            activity.isLedOn = false;
        } else {
            activity.isLedOn = true;
            activity.promptLayout.setVisibility(View.VISIBLE);
            ImageUtils.fadeIn(activity.promptLayout);
        }
    }
}
