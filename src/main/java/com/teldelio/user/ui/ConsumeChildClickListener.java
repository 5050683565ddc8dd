/*
 * Reports every child tap in ScenePlayerActivity's expandable list as handled by returning true,
 * without acting on the group or child position.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.ExpandableListView;

class ConsumeChildClickListener implements ExpandableListView.OnChildClickListener {
    final ScenePlayerActivity activity;

    ConsumeChildClickListener(ScenePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }
}
