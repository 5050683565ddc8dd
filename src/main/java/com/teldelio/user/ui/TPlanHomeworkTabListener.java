/*
 * Check listener for the third day tab of TPlanHomeworkActivity. When the tab is selected, it
 * marks day 3 and takes the arrange time from dateThree's tag. It then resets paging and the
 * homework list and reloads.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class TPlanHomeworkTabListener implements CompoundButton.OnCheckedChangeListener {

    final TPlanHomeworkActivity activity;

    TPlanHomeworkTabListener(TPlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, since the newly checked tab's own listener does the reload.
        if (isChecked) {
            activity.checkDay(3);
            //布置时间
            activity.arrangeTime = activity.dateThree.getTag().toString();
            //清空上一次的作业数据
            activity.pageNo = 1;
            activity.homeworks.clear();
            // pageNo and homeworks are reset before the load, so the reply fills an empty list
            // from page 1. A null tag on dateThree would throw before this point.
            activity.loadHomework(activity.arrangeTime, true);
        }
    }
}
