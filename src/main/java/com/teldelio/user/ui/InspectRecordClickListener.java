/*
 * Row click handler in InspectRecordActivity's homework list. It marks the homework as checked
 * when needed, then opens InspectRecordDetailActivity with the robot and the homework as extras.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.domain.HomeworkBean;

class InspectRecordClickListener implements View.OnClickListener {
    final InspectRecordActivity.HomeworkAdapter adapter;
    final HomeworkBean homework;

    InspectRecordClickListener(InspectRecordActivity.HomeworkAdapter adapter, HomeworkBean homework) {
        this.adapter = adapter;
        this.homework = homework;
    }

    @Override
	public void onClick(View view) {
        // markChecked runs only when isChecked is false for this homework.
        if (!adapter.outer.isChecked(homework)) {
            adapter.outer.markChecked(homework);
        }
        // The detail screen opens whether or not the item was already checked. robot_obj and
        // workData go through Intent.putExtra, so both must be Serializable or Parcelable.
        adapter.outer.startActivity((new Intent(adapter.outer.context, InspectRecordDetailActivity.class)).putExtra("robot_obj", adapter.outer.robot).putExtra("workData", homework));
    }
}
