package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.domain.HomeworkBean;

class InspectRecordClickListener implements View.OnClickListener {
    final InspectRecordActivity.HomeworkAdapter holder;
    final HomeworkBean homework;

    InspectRecordClickListener(InspectRecordActivity.HomeworkAdapter homeworkAdapter, HomeworkBean HomeworkBean) {
        holder = homeworkAdapter;
        homework = HomeworkBean;
    }

    @Override
	public void onClick(View view) {
        // markChecked runs only when isChecked is false for this homework.
        if (!holder.outer.isChecked(homework)) {
            holder.outer.markChecked(homework);
        }
        // The detail screen opens either way, with the robot under robot_obj and the homework
        // under workData.
        holder.outer.startActivity((new Intent(holder.outer.context, InspectRecordDetailActivity.class)).putExtra("robot_obj", holder.outer.robot).putExtra("workData", homework));
    }
}
