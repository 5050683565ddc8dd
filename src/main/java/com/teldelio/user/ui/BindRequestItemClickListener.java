/*
 * Forwards a tap on a bind request row to the activity, which opens the handling dialog for that
 * row's position.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class BindRequestItemClickListener implements AdapterView.OnItemClickListener {
    final BindRequestActivity activity;

    BindRequestItemClickListener(BindRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showDealDialog(position);
    }
}
