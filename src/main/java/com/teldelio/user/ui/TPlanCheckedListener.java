/*
 * When the second day button is checked, marks day 2, takes its tag as the arrangement date, and
 * reloads homework from page 1 into an emptied list. Unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class TPlanCheckedListener implements CompoundButton.OnCheckedChangeListener
{

	TPlanCheckedListener(TPlanHomeworkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			activity.checkDay(2);
			// dateTwo must carry a tag, or toString throws.
			activity.arrangeTime = activity.dateTwo.getTag().toString();
			activity.pageNo = 1;
			activity.homeworks.clear();
			activity.loadHomework(activity.arrangeTime, true);
		}
	}

	final TPlanHomeworkActivity activity;
}
