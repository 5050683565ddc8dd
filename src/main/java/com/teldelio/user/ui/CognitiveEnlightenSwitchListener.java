/*
 * Switches the cognitive-enlighten screen between monitor mode and menu mode as a checkbox
 * changes. The state is recorded in isMonitorShown before any visibility changes.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.CompoundButton;

class CognitiveEnlightenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CognitiveEnlightenActivity activity;

    CognitiveEnlightenSwitchListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.isMonitorShown = isChecked;
        // Monitor mode hides the menus and shows the control check and the control frame, while
        // both arrows and the bezier view are hidden.
        if (activity.isMonitorShown) {
            activity.hideMenus();

            activity.ctrlCheck.setVisibility(View.VISIBLE);
            activity.arrowLeftView.setVisibility(View.GONE);
            activity.arrowRightView.setVisibility(View.GONE);

            activity.ctrlFrame.setVisibility(View.VISIBLE);
            activity.bezierView.setVisibility(View.GONE);
        } else {
            // Leaving monitor mode brings the menus back and hides the frame, the bezier view and
            // both arrows; ctrlCheck keeps whatever visibility it had.
            activity.showMenus();

            activity.ctrlFrame.setVisibility(View.GONE);
            activity.bezierView.setVisibility(View.GONE);
            activity.arrowLeftView.setVisibility(View.GONE);
            activity.arrowRightView.setVisibility(View.GONE);
        }
    }
}
