/*
 * Parses a control-state reply into ResponseCtrolStateBean and acts on RobotDetail_oldActivity
 * according to robotState. "0" shows a refusal, "1" sends get_ctrol to the robot's Huanxin
 * username, "2" shows who holds control, and "3" asks whether to continue. "4" releases control
 * both on screen and on the robot. Any other or missing state does nothing.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.ResponseCtrolStateBean;
import com.teldelio.user.utils.MessageSender;

class RobotDetailControlCallback2 implements BaseActivity.MessageCallback {

    final RobotDetail_oldActivity activity;

    RobotDetailControlCallback2(RobotDetail_oldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Gson g = new Gson();
        // Gson returns null for null or empty input, which the check below covers. Malformed JSON
        // throws JsonSyntaxException, and that is not caught here.
        ResponseCtrolStateBean responseCtrolStateBean = g.fromJson(result, ResponseCtrolStateBean.class);
        if (responseCtrolStateBean != null) {
            String controlState = responseCtrolStateBean.getRobotState();
            if("0".equals(controlState)){
                activity.showToastMessage("抱歉，您不能控制！");
            }else if("1".equals(controlState)){
                MessageSender.sendOrderMessage("get_ctrol","",activity.robot.getRobotHuanXinUsername());
            }else if("2".equals(controlState)){
                // For states "2" and "3", getControlUser must be non-null, or reading the nickname
                // throws.
                activity.showControlledBy(responseCtrolStateBean.getControlUser().getNickname());
            }else if("3".equals(controlState)){
                activity.askContinueControl(responseCtrolStateBean.getControlUser().getNickname());
            }else if("4".equals(controlState)){
                // controlled is cleared first, so every ternary below takes its released branch.
                // For example, the state becomes "0", the chronometer is made INVISIBLE and the
                // button reads "获取控制".
                activity.controlled=false;
                activity.robot.setRobotControlState(activity.controlled == true ? "1" : "0");
                activity.chronometer.stop();
                MessageSender.sendOrderMessage("release_ctrol", "", activity.robot.getRobotHuanXinUsername());
                activity.chronometer.setVisibility(activity.controlled == false ? View.INVISIBLE : View.VISIBLE);
                activity.getControlButton.setText(activity.controlled == true ? "释放控制" : "获取控制");
                activity.refreshButtonState();
            }
        }
    }
}
