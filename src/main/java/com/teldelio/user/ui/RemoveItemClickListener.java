/*
 * Click handler for a student row that removes the entry at the position captured at construction
 * from selectedStudents, then tells studentAdapter to redraw.
 */
package com.teldelio.user.ui;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final TPlanHomeworkEditActivity.StudentAdapter owner;
    final int position;

    RemoveItemClickListener(TPlanHomeworkEditActivity.StudentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectedStudents.remove(position);
        owner.activity.studentAdapter.notifyDataSetChanged();
    }
}
