/*
 * Click listener that removes its bound item view from the edit activity's container, then
 * restores the controls on whichever row is now last.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;

class DramaEditRemoveListener implements View.OnClickListener {
    final DramaEditActivity activity;
    final View view;

    DramaEditRemoveListener(DramaEditActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.itemContainer.removeView(view);
        // After the removal, two or more remaining rows make the last row show both its delete and
        // add icons. Exactly one row makes only its add icon visible. With no rows left, nothing
        // more happens.
        if (activity.itemContainer.getChildCount() > 1) {
            View view = activity.itemContainer.getChildAt(activity.itemContainer.getChildCount() - 1);
            view.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
        } else if (activity.itemContainer.getChildCount() == 1) {
            View view = activity.itemContainer.getChildAt(activity.itemContainer.getChildCount() - 1);
            view.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
        }
    }
}
