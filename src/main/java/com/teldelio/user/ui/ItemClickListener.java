/*
 * A list-click handler for InitiationActivity. It stores the clicked position as levelThreeIndex
 * and then calls refreshLevels, so the index is set before the refresh runs.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final InitiationActivity activity;

    ItemClickListener(InitiationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.levelThreeIndex = position;
        activity.refreshLevels();
    }
}
