/*
 * Click handler bound to one row view; clicking removes that row from the homework edit activity's
 * item container.
 */
package com.teldelio.user.ui;

import android.view.View;

class RemoveViewClickListener2 implements View.OnClickListener {
    final TPlanHomeworkEditActivity activity;
    final View view;

    RemoveViewClickListener2(TPlanHomeworkEditActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.itemContainer.removeView(view);
    }
}
