/*
 * Scroll-change handler for the V2 picker's wheel. On every change of current index it invalidates
 * the wheel, ignoring the old and new values, so rows are redrawn.
 */
package com.teldelio.user.utils;

import com.teldelio.user.view.wheelview.WheelChangeListener;
import com.teldelio.user.view.wheelview.WheelView;

class WheelScrollListener implements WheelChangeListener {
    final WeekPickerDialogV2 owner;
    WheelScrollListener(WeekPickerDialogV2 owner) {
        this.owner=owner;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int current) {
        wheelView.invalidateWheel(true);
    }
}
