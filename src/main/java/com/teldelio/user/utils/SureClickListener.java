/*
 * Confirm button handler for the V2 week picker. If a listener is set, it passes the wheel's
 * current index, a position in the weeks list, to it. It then closes the dialog either way.
 */
package com.teldelio.user.utils;

import android.view.View;

import com.teldelio.user.view.wheelview.WheelView;

class SureClickListener implements View.OnClickListener {
    final WheelView wheel;
    final WeekPickerDialogV2 owner;
    SureClickListener(WeekPickerDialogV2 owner, WheelView wheel) {
        this.owner=owner;
        this.wheel=wheel;
    }

    @Override
    public void onClick(View v) {
        if(owner.listener != null) {
            owner.listener.onWeekDaySelected(wheel.getCurrentItem());
        }
        owner.dialog.dismiss();
    }
}
