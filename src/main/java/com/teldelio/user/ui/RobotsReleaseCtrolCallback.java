/*
 * Callback for a release-control request. On success it notifies the selected robot, marks it
 * locally and refreshes the robot list. On failure it only logs.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

class RobotsReleaseCtrolCallback implements BaseActivity.RequestCallback {
    final RobotsActivity activity;

    RobotsReleaseCtrolCallback(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        // Without a current user or a selected robot, the order and the eggtype change are
        // skipped, but the list is still refreshed. The payload is the user's phone followed by
        // "-release", and eggtype becomes "1".
        if (BaseActivity.currentUser != null && activity.selectedRobot != null) {
            //发送修改权限的消息
            MessageSender.sendOrderMessage("robot_verify_ctrol", BaseActivity.currentUser.getPhone() + "-release", activity.selectedRobot.getHxusername());
            activity.selectedRobot.setEggtype("1");
        }
        activity.refreshRobots();
    }

    @Override
    public void onError(String err) {
        LogUtils.error(BaseActivity.tag, "列表页面释放控制权失败");
    }
}
