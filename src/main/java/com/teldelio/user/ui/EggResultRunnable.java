/*
 * Sets the egg type "1" on the detail screen's robot and returns that robot as an OK result with
 * type "normalBack". It then calls cancelControl on the activity.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

class EggResultRunnable implements Runnable {
	final RobotDetailCallback owner;
	
	EggResultRunnable(RobotDetailCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// robot is a static field of NRobotDetailActivity, so this change is seen by every reader
		// of that field.
		NRobotDetailActivity.robot.setEggtype("1");
		Intent intent = new Intent();
		intent.putExtra("type", "normalBack");
		intent.putExtra("robot_obj", NRobotDetailActivity.robot);
		owner.outer.activity.setResult(Activity.RESULT_OK, intent);
		owner.outer.activity.cancelControl();
	}

}
