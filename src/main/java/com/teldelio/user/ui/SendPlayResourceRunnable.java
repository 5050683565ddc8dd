/*
 * Sends a play-resource order to the robot for the emotion selected in the spinner. The payload is
 * "image--" followed by that item's image URL, and the result goes to SendResultListener.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SendPlayResourceRunnable implements Runnable {

	SendPlayResourceRunnable(DelayedRestartTask outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void run() {
		MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info",
				(new StringBuilder()).append("image--").append(outer.owner.owner.activity.emotionItems.get(outer.owner.owner.activity.emotionSpinner
						.getSelectedItemPosition()).getImageUrl()).toString(),
				outer.owner.owner.activity.robot.getHxusername(), new SendResultListener(this));
	}

	final DelayedRestartTask outer;
}
