/*
 * Adds a row to the course editor: the current last row swaps its add icon for a delete icon, the
 * first row's delete icon is hidden, then addItemView appends a new row. Expects itemContainer to
 * already hold a row.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;

class ToggleDeleteListener implements View.OnClickListener {
    final CourseEditActivity activity;

    ToggleDeleteListener(CourseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View itemView = activity.itemContainer.getChildAt(activity.itemContainer.getChildCount() - 1);
        itemView.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.iv_add).setVisibility(View.GONE);

        activity.itemContainer.getChildAt(0).findViewById(R.id.iv_delete).setVisibility(View.GONE);

        activity.addItemView(false, true, null);
    }
}
