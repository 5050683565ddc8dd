/*
 * Handles the title-bar right button by swapping between controlSurfaceView and pathView on a
 * RobotCtrolActivity. The shared videoPageVisible flag picks the direction, and each branch flips
 * it so the next tap reverses the swap.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.TitleBar;

class ControlModeToggleListener
    implements TitleBar.OnRightClickListener {

    /**
     * videoPageVisible true means the joystick surface is showing. The button text names the mode a tap
     * switches to.
     */
    public void onClick(View v) {
        // Reads the flag as it was before the tap. For example, true hides controlSurfaceView,
        // shows pathView, relabels the button and stores false.
        if (activity.videoPageVisible) {
            activity.titleBar.setRightBtnText("手柄模式 ");
            activity.controlSurfaceView.setVisibility(View.GONE);
            activity.pathView.setVisibility(View.VISIBLE);
            activity.videoPageVisible = false;
        } else {
            activity.titleBar.setRightBtnText("轨迹模式 ");
            activity.controlSurfaceView.setVisibility(View.VISIBLE);
            activity.pathView.setVisibility(View.GONE);
            activity.videoPageVisible = true;
        }
    }

    ControlModeToggleListener(RobotCtrolActivity activity) {
        this.activity = activity;
    }

    final RobotCtrolActivity activity;
}
