/*
 * Opens ChatKeyWordActivity for a tapped tag view, passing the loaded report, the tag text as
 * label, and the robot.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class PsychoTagClickListener implements android.view.View.OnClickListener {

	final PsychoanalyticDetailActivity activity;

	PsychoTagClickListener(PsychoanalyticDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The clicked view must carry a tag, since getTag().toString() throws on null.
		activity.startActivity((new Intent(activity, ChatKeyWordActivity.class)).putExtra("data", activity.adviceDetail).putExtra("label", view.getTag().toString()).putExtra("robot_obj", activity.robot));
	}
}
