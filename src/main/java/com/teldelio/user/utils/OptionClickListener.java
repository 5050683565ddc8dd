/*
 * Click handler for one menu row. It reports the row's position, fixed when the handler was built,
 * to the select listener and then dismisses the menu helper.
 */
package com.teldelio.user.utils;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final PopupMenuHelper owner;
    final PopupMenuHelper.OnItemSelectListener listener;
    final int position;

    OptionClickListener(PopupMenuHelper owner, PopupMenuHelper.OnItemSelectListener listener, int position) {
        this.owner=owner;
        this.listener=listener;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemSelected(position);
        owner.dismiss();
    }
}
