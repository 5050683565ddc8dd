/*
 * Callback that runs after the image helper finishes. It routes a menu press, using the view id it
 * was created with, to the call, video, control or smart-home screen.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.ImageUtils;

class RobotDetailMenuListener implements ImageUtils.Callback2 {
    final RobotDetailActivity activity;
    final View view;

    RobotDetailMenuListener(RobotDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFinished() {
        //菜单的点击事件
        switch (view.getId()) {
            // Each branch starts its target for a result with its own request code: voice 3, video
            // 2, control 1 and smart home 4. The activity's result handler uses these codes to
            // tell the returns apart. Any other id does nothing.
            case R.id.ib_call:
                // The call, video and control screens get isComingCall set to false. All four
                // screens get the robot's HuanXin username.
                activity.startActivityForResult(new Intent(activity, VoiceCallActivity.class)
                        .putExtra("username", activity.robot.getRobotHuanXinUsername())
                        .putExtra("isComingCall", false), 3);
                return;
            case R.id.ib_video:
                activity.startActivityForResult(new Intent(activity, RobotVideoActivity.class)
                        .putExtra("username", activity.robot.getRobotHuanXinUsername())
                        .putExtra("isComingCall", false), 2);
                return;
            case R.id.ib_ctrol:
                activity.startActivityForResult(new Intent(activity, RobotCtrolActivity.class)
                        .putExtra("username", activity.robot.getRobotHuanXinUsername())
                        .putExtra("isComingCall", false), 1);
                return;
            case R.id.ib_app:
                activity.startActivityForResult(new Intent(activity, SmartHomeActivity.class)
                        .putExtra("username", activity.robot.getRobotHuanXinUsername()), 4);
        }
    }
}
