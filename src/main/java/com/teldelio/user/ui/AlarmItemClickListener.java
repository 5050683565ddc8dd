/*
 * Item-click listener for the alarm list that holds its activity. onItemClick has an empty body,
 * so tapping an alarm row has no effect.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

 class AlarmItemClickListener implements AdapterView.OnItemClickListener {
    final AlarmListActivity activity;

     AlarmItemClickListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
