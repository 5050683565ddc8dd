/*
 * Each row gets its own listener holding that row's position, and the student is taken from
 * allStudents at that position.
 */
package com.teldelio.user.ui;

import android.view.View;

/**
 * 加入列表按钮。点击添加到选中列表。
 */
class TaskStudentAddListener
        implements android.view.View.OnClickListener {

    final int position;
    final TaskStudentSelectActivity.StudentListAdapter owner;

    TaskStudentAddListener(TaskStudentSelectActivity.StudentListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Duplicates are not checked, so clicking the same row twice adds that student twice.
        this.owner.activity.selectedStudents.add(this.owner.activity.allStudents.get(position));
        this.owner.activity.studentAdapter.notifyDataSetChanged();
        // A new SelectedStudentAdapter over the same selectedStudents list is created and set on
        // selectedGridView on every click.
        this.owner.activity.selectedAdapter = this.owner.activity.new SelectedStudentAdapter
                (this.owner.activity.selectedStudents, this.owner.activity);
        this.owner.activity.selectedGridView.setAdapter(this.owner.activity.selectedAdapter);
        this.owner.activity.selectedAdapter.notifyDataSetChanged();
    }
}
