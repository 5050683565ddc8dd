package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A history row selects its category in the catalogue and loads that category's current reply.
 */
class InitiationItemClickListener implements AdapterView.OnItemClickListener {
    final InitiationActivity activity;

    InitiationItemClickListener(InitiationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.refreshCatalogueById(activity.historyItems.get(position));
        activity.loadCurrentReply(true);
    }
}
