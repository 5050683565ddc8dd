/*
 * Writes the chosen timing option into the text view that opened the popup. The index must fall
 * within the activity's timingOptions list.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.PopupMenuHelper;

class DramaEditItemSelectListener implements PopupMenuHelper.OnItemSelectListener {
    final DramaEditSelectClickListener owner;

    DramaEditItemSelectListener(DramaEditSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index) {
        owner.textView.setText(owner.activity.timingOptions.get(index));
    }
}
