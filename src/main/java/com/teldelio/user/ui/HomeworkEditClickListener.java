/*
 * Opens the homework edit screen for one adapter row, passing the robot, the current arrangement
 * time and that row's bean; request code 100 marks the result when it comes back.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.domain.HomeworkBean;

//家庭作业编辑点击监听器
class HomeworkEditClickListener implements View.OnClickListener {
    final TPlanHomeworkActivity.HomeworkAdapter owner;
    /**
     * Bound when the listener is created, so a click edits the row it was made for.
     */
    final HomeworkBean bean;

    HomeworkEditClickListener(TPlanHomeworkActivity.HomeworkAdapter owner, HomeworkBean bean) {
        this.owner = owner;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        owner.activity.startActivityForResult(new Intent(owner.activity.context,
                        TPlanHomeworkEditActivity.class)
                        .putExtra("robot_obj", owner.activity.robot)
                        .putExtra("arrangetime", owner.activity.arrangeTime)
                        .putExtra("workData", bean),
                100);
    }
}
