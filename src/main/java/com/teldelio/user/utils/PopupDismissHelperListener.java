/*
 * Dismiss listener that calls DialogUtils.restoreWindow on the stored activity when its popup
 * closes; it does not touch the RobotMenuPopup it holds.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.widget.PopupWindow;

class PopupDismissHelperListener implements PopupWindow.OnDismissListener {

    final RobotMenuPopup menu;
    final Activity activity;

    PopupDismissHelperListener(RobotMenuPopup menu, Activity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        DialogUtils.restoreWindow(activity);
    }
}
