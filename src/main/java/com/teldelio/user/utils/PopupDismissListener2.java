package com.teldelio.user.utils;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    final RobotSettingsPopup popup;

    PopupDismissListener2(RobotSettingsPopup popup) {
        this.popup = popup;
    }

    /**
     * The settings window is kept, with its buttons, for the next show.
     */
    @Override
    public void onDismiss() {
    }
}
