/*
 * Handles the server's reply to a control request in the older robot list. The reply is parsed
 * into a CtrolBean whose type picks one path: "1" opens the selected robot's detail screen, asks
 * the robot for electricity info and cancels the send timer. "4" shows the message, sets the
 * current robot's egg type to "5", refreshes the list and sends a power-off order. Any other type
 * calls queryControl(false).
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.CtrolBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;


class RobotControlCallback2 implements BaseActivity.RequestCallback {
    final RobotsOldActivity activity;

    RobotControlCallback2(RobotsOldActivity activity) {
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
            if ("1".equals(ctrolBean.getType())) {
                // CLEAR_TOP plus SINGLE_TOP reuses a detail screen that is already on the stack.
                // selectedIndex must be a valid index into robots.
                Intent intent = new Intent(activity, NRobotDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("robot_obj", activity.robots.get(activity.selectedIndex));
                activity.startActivityForResult(intent, 5);
                MessageSender.sendOrderMessage("robot_order_electricity_info","electricity",
                        activity.robots.get(activity.selectedIndex).getHxusername());
                activity.cancelSendTimer();
            } else if ("4".equals(ctrolBean.getType())) {
                activity.showToastMessage(msg);
                activity.currentRobot.setEggtype("5");
                activity.refreshRobots();
                MessageSender.sendOrderMessage("robot_order_robot_poweroff","0",activity.currentRobot.getHxusername());
            } else {
                activity.queryControl(false);
            }
        } else {
            // Reached when the reply is not valid JSON or parses to null.
            activity.showToastMessage("操作失败");
        }
    }

    @Override
    public void onError(String errMsg) {

    }
}
