/*
 * Handles the server reply to a control request for the robot on the old detail screen. Type "0"
 * reports the nickname of the user already in control. Type "2" opens a prompt dialog whose form
 * depends on the robot's roleid. Any other type shows progress, sends robot_verify_ctrol to the
 * robot's messaging account and schedules a timeout.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.CtrolBean;
import com.teldelio.user.utils.MessageSender;

class RobotDetailOldResponseCallback implements BaseActivity.RequestCallback {
    final NRobotDetailOldActivity activity;

    RobotDetailOldResponseCallback(NRobotDetailOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String info, String msg, String state) {
        CtrolBean ctrolBean = null;
        try {
            ctrolBean = new Gson().fromJson(info, CtrolBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (ctrolBean != null) {
            if ("0".equals(ctrolBean.getType())) {
                this.activity.promptUserControlling(ctrolBean.getUserinfo().getNickname());
            } else if ("2".equals(ctrolBean.getType())) {
                if ("0".equals(NRobotDetailOldActivity.robot.getRoleid())) {
                    PromptDialogActivity.launchSingle(this.activity, msg, "", 11);
                } else {
                    PromptDialogActivity.launch(this.activity, "蛋壳正在睡眠，您无法占用蛋壳", "", false, 10);
                }
            } else {
                this.activity.showProgressDialog();
                // The payload joins the current user's phone and the reply's code with a hyphen,
                // e.g. phone 123 and code 45 give "123-45".
                MessageSender.sendOrderMessage("robot_verify_ctrol", BaseActivity.currentUser.getPhone() + "-" + ctrolBean.getCode(), NRobotDetailOldActivity.robot.getHxusername());
                this.activity.scheduleTimeout();
            }
        } else {
            this.activity.showToastMessage("操作失败");
        }
    }

    @Override
    public void onError(String error) {
    }
}
