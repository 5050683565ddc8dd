package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards each list item click to the activity's showEditDialog with the clicked position and
 * true; the view and row id are not used.
 */
class CourseRandomItemClickListener implements AdapterView.OnItemClickListener {
    final CourseRandomTextActivity activity;

    CourseRandomItemClickListener(CourseRandomTextActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showEditDialog(position, true);
    }
}
