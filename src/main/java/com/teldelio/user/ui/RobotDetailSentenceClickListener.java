/*
 * Popup menu item that opens SentenceActivity for the robot's HuanXin username, then dismisses the
 * popup.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RobotDetailSentenceClickListener implements View.OnClickListener {
    final RobotDetailActivity host;

    RobotDetailSentenceClickListener(RobotDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Request code 9 identifies this result when it returns to the host's onActivityResult.
        host.startActivityForResult(new Intent(host, SentenceActivity.class)
                .putExtra("username", host.robot.getRobotHuanXinUsername()), 9);
        host.popupWindow.dismiss();
    }
}
