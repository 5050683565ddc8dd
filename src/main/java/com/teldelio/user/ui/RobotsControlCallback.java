/*
 * Handles the answer to a control query from the robot list. A parse failure is only printed, then
 * treated like a null bean, which shows 操作失败. Type "1" opens the selected robot's detail screen,
 * asks for its battery info and cancels the send timer. Type "4" shows the message, marks the
 * selected robot as eggtype "5", refreshes the list and sends a power-off order. Any other type
 * queries again with false. Errors show the server's text in an alert dialog.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.CtrolBean;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;


class RobotsControlCallback implements BaseActivity.JsonCallback {
    private final RobotsActivity activity;

    RobotsControlCallback(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        CtrolBean ctrolBean = null;
        try {
            Gson gson = new Gson();
            ctrolBean = gson.fromJson(result, CtrolBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (ctrolBean != null) {
            LogUtils.error(BaseActivity.tag, "蛋壳控制==" + ctrolBean.getType());
            // The detail screen opens with CLEAR_TOP and SINGLE_TOP, which reuses an existing
            // instance on the stack instead of adding another; its result returns under request
            // code 5.
            if ("1".equals(ctrolBean.getType())) {
                //跳转机器人详情
                activity.startActivityForResult(new Intent(activity, NRobotDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("robot_obj", activity.robotList.get(activity.selectedIndex)), 5);
                MessageSender.sendOrderMessage("robot_order_electricity_info", "electricity", activity.robotList.get(activity.selectedIndex).getHxusername());
                activity.cancelSendTimer();
            } else if ("4".equals(ctrolBean.getType())) {
                activity.showToastMessage(msg);
                //修改本地蛋壳状态
                activity.selectedRobot.setEggtype("5");
                activity.refreshRobots();
                MessageSender.sendOrderMessage("robot_order_robot_poweroff", "0", activity.selectedRobot.getHxusername());
            } else {
                activity.queryControl(false);
            }
        } else {
            activity.showToastMessage("操作失败");
        }
    }

    @Override
    public void onError(String result) {
        DialogUtils.showCustomAlertDialog(activity.context, "温馨提示", result, "", null);
    }
}
