/*
 * Opens PlanHomeworkEditActivity for the homework row this listener was built with. The robot, the
 * arrange time and the bean are passed as extras. Request code 100 lets the activity's
 * onActivityResult tell this result apart from others.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.domain.HomeworkBean;

/**
 * Homework edit click listener
 */
class PlanHomeworkEditClickListener implements View.OnClickListener {
    final PlanHomeworkActivity.HomeworkAdapter adapter;
    final HomeworkBean bean;

    PlanHomeworkEditClickListener(PlanHomeworkActivity.HomeworkAdapter adapter, HomeworkBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PlanHomeworkActivity activity = adapter.activity;
        activity.startActivityForResult(
                new Intent(activity.context,
                        PlanHomeworkEditActivity.class)
                        .putExtra("robot_obj",
                                activity.robot)
                        .putExtra("arrangetime",
                                activity.arrangeTime)
                        .putExtra("workData", bean)
                , 100);
    }
}
