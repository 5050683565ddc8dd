/*
 * Toggles the single-screen control between joystick and path-drawing modes on each title-bar
 * click, using canMove to know which mode is current.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.TitleBar;

class NetCtrolModeClickListener implements TitleBar.TitleBarBackCallback {
    final NetCtrolSingleScreenActivity activity;

    NetCtrolModeClickListener(NetCtrolSingleScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When canMove is true, the control surface is hidden, the drawing path is shown and the
        // button text offers the other mode. The else branch does the reverse.
        if (activity.canMove) {
            activity.titleBar.setRightBtnText("手柄模式 ");
            activity.controlSurface.setVisibility(View.GONE);
            activity.drawingPath.setVisibility(View.VISIBLE);
            activity.canMove = false;
        } else {
            activity.titleBar.setRightBtnText("轨迹模式 ");
            activity.controlSurface.setVisibility(View.VISIBLE);
            activity.drawingPath.setVisibility(View.GONE);
            activity.canMove = true;
        }
    }
}
