/*
 * Handles the reply to NRobotDetailActivity's release-control request. Success shows the robot as
 * idle on screen and in the static robot object, sets the four static RobotsActivity permission
 * flags and sends a release order. An error logs a fixed message and still sends the same release
 * order. Both paths then finish the activity.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

class RobotDetailReleaseControlCallback implements BaseActivity.RequestCallback {
    final NRobotDetailActivity activity;

    RobotDetailReleaseControlCallback(NRobotDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onError(String msg) {
        LogUtils.error(BaseActivity.tag, "\u8be6\u60c5\u9875\u9762\u91ca\u653e\u63a7\u5236\u6743\u5931\u8d25");
        // The payload is the current user's phone plus "-release", so phone 555 gives
        // "555-release". String.valueOf turns a null phone into "null-release".
        MessageSender.sendOrderMessage("robot_verify_ctrol", (new StringBuilder(String.valueOf(BaseActivity.currentUser.getPhone()))).append("-release").toString(), 
        		NRobotDetailActivity.robot.getHxusername());
        activity.finish();
    }

    @Override
	public void onSuccess(String data, String msg, String state) {
        activity.stateText.setText("\u7a7a\u95f2");
        // msg is copied from the label just set, so the stored state matches the on-screen text.
        NRobotDetailActivity.robot.setMsg(activity.stateText.getText().toString());
        activity.stateImage.setImageResource(R.drawable.dkzx2);
        // These flags are static, so any RobotsActivity code that reads them after this screen
        // closes sees the new values.
        RobotsActivity.permissionFlag0 = "1";
        RobotsActivity.permissionFlag1 = "1";
        RobotsActivity.permissionFlag2 = "0";
        RobotsActivity.permissionFlag3 = "1";
        MessageSender.sendOrderMessage("robot_verify_ctrol", (new StringBuilder(String.valueOf(BaseActivity.currentUser.getPhone()))).append("-release").toString(), 
        		NRobotDetailActivity.robot.getHxusername());
        activity.finish();
    }
}
