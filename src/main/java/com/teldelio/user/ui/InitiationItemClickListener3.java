/*
 * Selects a first-level entry in the three-level initiation lists.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class InitiationItemClickListener3 implements AdapterView.OnItemClickListener {
    final InitiationActivity activity;

    InitiationItemClickListener3(InitiationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.levelOneIndex = position;
        // Lower levels reset to their first entry because a new first-level choice has its own
        // sublists; refreshLevels then redraws all three.
        this.activity.levelTwoIndex = 0;
        this.activity.levelThreeIndex = 0;
        this.activity.refreshLevels();
    }
}
