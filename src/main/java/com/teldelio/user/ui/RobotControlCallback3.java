/*
 * Parses the admin control reply with Gson and branches on its type field. Type 0 and any unlisted
 * type both show the server's message in an alert, but each hands the confirm to a different
 * callback. For type 1, the timer started after the verify message bounds how long the list waits
 * for the robot's answer.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.CtrolBean;
import com.teldelio.user.utils.DialogUtils;

/**
 * Handles the reply to the owner's forced control of the selected robot: type "1" verifies with
 * the robot, "2" (asleep) offers to wake it, any other type reloads the list once confirmed.
 */
class RobotControlCallback3 implements BaseActivity.JsonCallback {
    final RobotsActivity activity;

    RobotControlCallback3(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        CtrolBean ctrolBean;
        // Malformed JSON is treated like an empty body, so both end in the same failure toast.
        try {
            ctrolBean = new Gson().fromJson(result, CtrolBean.class);
        } catch (JsonSyntaxException e) {
            ctrolBean = null;
        }
        if (ctrolBean == null) {
            activity.showToastMessage("操作失败");
        } else if ("1".equals(ctrolBean.getType())) {
            activity.sendControlVerify(ctrolBean.getCode());
            // scheduleSendTimer cancels any earlier timer first, so repeated replies keep one
            // pending timeout.
            activity.scheduleSendTimer();
        } else if ("2".equals(ctrolBean.getType())) {
            DialogUtils.showCustomConfirmDialog(activity, "温馨提示", "蛋壳正在睡眠，是否唤醒蛋壳？", "", new RobotsCallback(this), null);
        } else if ("0".equals(ctrolBean.getType())) {
            DialogUtils.showCustomAlertDialog(activity, "温馨提示", msg, "", new RobotsCallbackListener(this));
        } else {
            DialogUtils.showCustomAlertDialog(activity, "温馨提示", msg, "", new RobotsLoadCallback2(this));
        }
    }

    @Override
    public void onError(String msg) {
    }
}
