/*
 * Handles the server reply to a control request for NRobotDetailOldActivity. It parses the reply
 * as a CtrolBean and branches on its type: "1" tells the user another user is in control, "0"
 * sends a verify order and starts controlling with a timeout, and any other type only sends the
 * verify order. Errors are ignored.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.CtrolBean;
import com.teldelio.user.utils.MessageSender;

class RobotControlCallback implements BaseActivity.JsonCallback {
	final NRobotDetailOldActivity activity;

	RobotControlCallback(NRobotDetailOldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String msg) {
	}

	@Override
	public void onSuccess(String response, String msg, String state) {
		// The state icon is set before parsing, so it changes even when the reply turns out to be
		// malformed.
		activity.stateView.setImageResource(R.drawable.dkzx1);
		CtrolBean ctrolBean = null;
		try {
			ctrolBean = new Gson().fromJson(response, CtrolBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// A body that fails to parse leaves ctrolBean null and ends in the failure toast.
		if (ctrolBean != null) {
			if ("1".equals(ctrolBean.getType())) {
				activity.promptUserControlling(ctrolBean.getUserinfo()
						.getNickname());
			} else if ("0".equals(ctrolBean.getType())) {
                // The order body joins the user's phone and the control code with a hyphen: phone
                // 123 and code 45 give "123-45". The order goes to the robot's hx username.
                MessageSender.sendOrderMessage("robot_verify_ctrol", BaseActivity.currentUser.getPhone() + "-" + ctrolBean.getCode(), NRobotDetailOldActivity.robot.getHxusername());
                activity.getControlButton.setSelected(true);
                activity.toggleControl();
				activity.scheduleTimeout();
			} else {
				MessageSender.sendOrderMessage("robot_verify_ctrol", BaseActivity.currentUser.getPhone() + "-" + ctrolBean.getCode(), NRobotDetailOldActivity.robot.getHxusername());
			}
		} else {
			activity.showToastMessage("操作失败");
		}
	}
}
