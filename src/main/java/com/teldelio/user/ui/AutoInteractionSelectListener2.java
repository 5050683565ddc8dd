/*
 * When a PopupMenuHelper item is picked, this copies the entry at that position of
 * OptionCodes.expertTypes into the activity's roleView.
 */
package com.teldelio.user.ui;

import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.utils.PopupMenuHelper;

class AutoInteractionSelectListener2 implements PopupMenuHelper.OnItemSelectListener {

    // 外部类的引用
    final AutoInteractionActivity activity;

    AutoInteractionSelectListener2(AutoInteractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // The popup position is used directly as an index, so the popup's items must follow the
        // order of expertTypes.
        activity.roleView.setText(OptionCodes.expertTypes.get(position));
    }
}
