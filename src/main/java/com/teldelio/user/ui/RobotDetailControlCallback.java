/*
 * Parses a control-state reply and acts on its robotState code. The codes run from 0 to 4: refuse,
 * request control, report who controls the robot, ask whether to continue, or release control. A
 * null parse or any other code does nothing.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.ResponseCtrolStateBean;
import com.teldelio.user.utils.MessageSender;

class RobotDetailControlCallback implements BaseActivity.MessageCallback {
    final RobotDetailActivity activity;

    RobotDetailControlCallback(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        // Gson returns null for empty input, which the check below skips. Malformed JSON throws
        // out of this method.
        ResponseCtrolStateBean resp = new Gson().fromJson(response, ResponseCtrolStateBean.class);
        if (resp != null) {
            String robotState = resp.getRobotState();
            if ("0".equals(robotState)) {
                activity.showToastMessage("抱歉，您不能控制！");
            } else if ("1".equals(robotState)) {
                //发送进入控制
                MessageSender.sendOrderMessage("get_ctrol", "", activity.robot.getRobotHuanXinUsername());
            } else if ("2".equals(robotState)) {
                // States 2 and 3 read the control user's nickname, so the reply must carry
                // controlUser in those cases.
                activity.showControlledBy(resp.getControlUser().getNickname());
            } else if ("3".equals(robotState)) {
                activity.askContinueControl(resp.getControlUser().getNickname());
            } else if ("4".equals(robotState)) {
                //发送释放控制权的消息
                activity.controlled = false;
                // controlled was just set to false, so the robot's control state is always stored
                // as "0". The release order is then sent and the buttons are redrawn.
                activity.robot.setRobotControlState(activity.controlled ? "1" : "0");
                MessageSender.sendOrderMessage("release_ctrol", "", activity.robot.getRobotHuanXinUsername());
                activity.refreshButtonState();
            }
        }
    }
}
