/*
 * After the wake request succeeds, sends a robot_state_wake order carrying robot_state_wake_up to
 * the Hx user name of the activity's static robot. A failed request does nothing.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.MessageSender;

class RobotWakeListener implements BaseActivity.RequestCallback {
		final NRobotDetailOldActivity activity;

		RobotWakeListener(NRobotDetailOldActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(String data, String msg, String state) {
			MessageSender.sendOrderMessage("robot_state_wake", "robot_state_wake_up", NRobotDetailOldActivity.robot.getHxusername());
		}

		@Override
		public void onError(String msg) {
		}
	}
