/*
 * On checking, selects day 1, makes the first day label's tag the arrangement time, resets to page
 * 1, empties the homework list and reloads it for that time; unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class PlanHomeworkCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final PlanHomeworkActivity activity;

	PlanHomeworkCheckListener(PlanHomeworkActivity activity) {
			this.activity=activity;
	}

	@Override public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
		if(isCheck){
			activity.selectDay(1);
			activity.arrangeTime = activity.dateLabelOne.getTag().toString();
			activity.page			= 1;
			activity.homeworkList.clear();
			activity.loadHomework(activity.arrangeTime, true);
		}
	}
}
