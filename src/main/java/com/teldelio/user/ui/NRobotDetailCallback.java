/*
 * Handles the server's reply to a control request on the robot detail screen. The reply is parsed
 * as a CtrolBean, and a parse failure or a null bean shows 操作失败. Type "1" prompts with the
 * controlling user's nickname. Type "0" sends the verify order, marks the control image selected,
 * toggles control state and schedules the delayed task. Any other type only sends the verify
 * order. onError does nothing.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.CtrolBean;
import com.teldelio.user.utils.MessageSender;

class NRobotDetailCallback implements BaseActivity.JsonCallback {
    private final NRobotDetailActivity activity;

    NRobotDetailCallback(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String username, String phone) {
        // The state image is set before parsing, so it changes even when the reply turns out to be
        // unreadable.
        activity.stateImage.setImageResource(R.drawable.dkzx1);
        CtrolBean ctrolBean = null;
        try {
            Gson gson = new Gson();
            ctrolBean = gson.fromJson(result, CtrolBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            activity.showToastMessage("操作失败");
            return;
        }
        // Gson returns null for an empty reply, which lands in the final else.
        if (ctrolBean != null) {
            if ("1".equals(ctrolBean.getType()))
            {
                activity.promptUserControlling(ctrolBean.getUserinfo().getNickname());
            } else if ("0".equals(ctrolBean.getType())) {
                // The verify payload is the current user's phone, a hyphen and the server's code:
                // phone P and code 42 give "P-42".
                MessageSender.sendOrderMessage("robot_verify_ctrol", BaseActivity.currentUser.getPhone() + "-" + ctrolBean.getCode(), NRobotDetailActivity.robot.getHxusername());

                activity.setControlImage.setSelected(true);
                activity.toggleControlState();
                activity.scheduleDelayedTask();
            } else {
                MessageSender.sendOrderMessage("robot_verify_ctrol", BaseActivity.currentUser.getPhone() + "-" + ctrolBean.getCode(), NRobotDetailActivity.robot.getHxusername());
            }

        } else {
            activity.showToastMessage("操作失败");
        }
    }

    @Override
    public void onError(String result) {

    }
}
