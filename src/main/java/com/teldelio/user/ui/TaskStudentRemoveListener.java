/*
 * Removes a student from selectedStudents at the position captured when the listener was built.
 * Because position is an int, remove deletes by index, not by object. Both adapters are then
 * notified so the selected grid and the full list redraw.
 */
package com.teldelio.user.ui;

import android.view.View;

class TaskStudentRemoveListener
        implements android.view.View.OnClickListener {

    final int position;
    final TaskStudentSelectActivity.SelectedStudentAdapter adapter;

    TaskStudentRemoveListener(TaskStudentSelectActivity.SelectedStudentAdapter
                                      adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.selectedStudents.remove(position);
        adapter.activity.selectedAdapter.notifyDataSetChanged();
        adapter.activity.studentAdapter.notifyDataSetChanged();
    }
}
