/*
 * Clears GamePopupHelper's popup field when the window is dismissed, so the next showPopup builds
 * a fresh popup.
 */
package com.teldelio.user.utils;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final GamePopupHelper helper;

    PopupDismissListener(GamePopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.popup = null;
    }
}
