/*
 * Long-click listener for the course list that only returns true, so the framework treats every
 * long press on an item as handled.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class CourseItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CourseRandomTextActivity activity;

    CourseItemLongClickListener(CourseRandomTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        return true;
    }
}
