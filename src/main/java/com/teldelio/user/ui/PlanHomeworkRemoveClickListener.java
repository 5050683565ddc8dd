/*
 * Remove button for one homework item: it takes its own item view out of the container and clears
 * the add button's pressed state.
 */
package com.teldelio.user.ui;

import android.view.View;

class PlanHomeworkRemoveClickListener implements View.OnClickListener {
    final PlanHomeworkEditActivity activity;
    final View view;

    PlanHomeworkRemoveClickListener(PlanHomeworkEditActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.addButton.setPressed(false);
        activity.itemContainer.removeView(view);
    }
}
