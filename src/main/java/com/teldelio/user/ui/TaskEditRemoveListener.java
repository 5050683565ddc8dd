/*
 * Removes one selected student and redraws the list through studentAdapter.
 */
package com.teldelio.user.ui;

import android.view.View;

/**
 * 任务编辑页面选中学生移除监听器
 */
class TaskEditRemoveListener implements View.OnClickListener {
    final TaskEditActivity.StudentAdapter adapter;
    final int position;

    TaskEditRemoveListener(TaskEditActivity.StudentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was captured when the row was bound, and remove(int) deletes by that index.
        adapter.activity.selectedStudents.remove(position);
        adapter.activity.studentAdapter.notifyDataSetChanged();
    }
}
