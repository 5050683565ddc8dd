/*
 * Handles the server reply to a release-control request from the old robot detail screen. On
 * success it updates the state text and icon, copies the text into the shared robot bean, resets
 * the four shared permission flags, tells the robot that this user's phone released control, and
 * closes the screen. Errors are only logged.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

class ReleaseControlCallback implements BaseActivity.JsonCallback {
    final NRobotDetailOldActivity detailActivity;

    ReleaseControlCallback(NRobotDetailOldActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onError(String msg) {
        LogUtils.error(BaseActivity.tag, "详情页面释放控制权失败");
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        detailActivity.stateText.setText("\u7A7A\u95F2");
        // The text is read back from the view, so the bean stores exactly what was just displayed.
        NRobotDetailOldActivity.robot.setMsg(detailActivity.stateText.getText().toString());
        detailActivity.stateView.setImageResource(R.drawable.dkzx2);
        RobotsActivity.permissionFlag0 = "1";
        RobotsActivity.permissionFlag1 = "1";
        RobotsActivity.permissionFlag2 = "0";
        RobotsActivity.permissionFlag3 = "1";
        MessageSender.sendOrderMessage("robot_verify_ctrol", (new StringBuilder()).append(BaseActivity.currentUser.getPhone()).append("-release").toString(), NRobotDetailOldActivity.robot.getHxusername());
        detailActivity.finish();
    }
}
