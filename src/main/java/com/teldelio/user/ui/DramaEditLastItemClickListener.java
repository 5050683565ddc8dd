/*
 * Click handler that hides the delete and add icons on DramaEditActivity's current last row, then
 * appends a new item row through addItemView.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;

class DramaEditLastItemClickListener implements View.OnClickListener {
    final DramaEditActivity activity;

    DramaEditLastItemClickListener(DramaEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        // The view parameter is overwritten with the container's last child. The container must
        // hold at least one child, or getChildAt(-1) returns null and the next line throws.
        view = activity.itemContainer.getChildAt(activity.itemContainer.getChildCount() - 1);
        view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        view.findViewById(R.id.iv_add).setVisibility(View.GONE);
        activity.addItemView(false, true, null);
    }
}
