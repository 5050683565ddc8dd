/*
 * Click handler for one homework row. It records the item in the check history unless it is
 * already marked as checked, then starts the detail screen with the robot and the homework item.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.domain.HomeworkBean;

class HomeworkItemClickListener implements View.OnClickListener {

    final TInspectRecordActivity.HomeworkListAdapter adapter;
    final HomeworkBean item;

    HomeworkItemClickListener(TInspectRecordActivity.HomeworkListAdapter adapter, HomeworkBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Saving only when isHomeworkChecked returns false keeps repeated taps on the same item
        // from writing its history again.
        if (!adapter.activity.isHomeworkChecked(item)) {
            adapter.activity.saveCheckHistory(item);
        }
        // The intent is built from the activity's context field, and the item itself travels as
        // the workData extra.
        adapter.activity.startActivity(new Intent(adapter.activity.context, TInspectRecordDetailActivity.class)
                .putExtra("robot_obj", adapter.activity.robot)
                .putExtra("workData", item));
    }
}
