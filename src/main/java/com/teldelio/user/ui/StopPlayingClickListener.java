/*
 * A click handler that sends an orderVolume "stopPlaying" order to the robot's hxusername,
 * restores the window alpha and dismisses the shared PopViewMenus instance. The static
 * NRobotDetailActivity.robot must be non-null when it runs.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.PopViewMenus;

class StopPlayingClickListener implements View.OnClickListener {
    final NRobotDetailActivity activity;

    StopPlayingClickListener(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageSender.sendOrderMessage("orderVolume", "stopPlaying", NRobotDetailActivity.robot.getHxusername());
        activity.restoreWindowAlpha();
        PopViewMenus.getInstance()
                .dismiss();
    }
}
