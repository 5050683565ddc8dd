package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a check result row opens the same result dialog as the row's update button.
 */
class CheckResultItemClickListener implements AdapterView.OnItemClickListener {
    final CheckResultItemActivity activity;

    CheckResultItemClickListener(CheckResultItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showReasonDialog(activity.items.get(position));
    }
}
