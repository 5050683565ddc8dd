/*
 * A tap on a second-level item stores its position and resets the third level to index 0. Both are
 * set before refreshLevels, so the redraw reads the new indexes.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class InitiationItemClickListener4 implements AdapterView.OnItemClickListener {
    final InitiationActivity activity;
    InitiationItemClickListener4(InitiationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.levelTwoIndex = position;
        activity.levelThreeIndex = 0;
        activity.refreshLevels();
    }
}
