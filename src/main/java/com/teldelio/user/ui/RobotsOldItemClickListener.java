/*
 * Item-click listener for a list on the old robots screen. It keeps a reference to that activity.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class RobotsOldItemClickListener implements AdapterView.OnItemClickListener {
    final RobotsOldActivity activity;

    RobotsOldItemClickListener(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
