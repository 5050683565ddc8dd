/*
 * When a list item is tapped, it reads that item's classification id from the activity's infoList,
 * refreshes the category with it, then reloads the selected info.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;


class CognitiveEnlightenItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CognitiveEnlightenActivity activity;

    CognitiveEnlightenItemClickListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes infoList directly, so the list view must show that same list
        // in the same order.
        activity.refreshCataById(activity.infoList.get(position).getClassificationId());
        activity.loadSelectedInfo(true);
    }
}
