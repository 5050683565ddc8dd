/*
 * When the fourth day tab becomes checked, this highlights it, takes that day's date from the
 * label's tag and loads its homework; unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class InspectRecordTab4Listener implements CompoundButton.OnCheckedChangeListener {
    final InspectRecordActivity host;

    InspectRecordTab4Listener(InspectRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            host.selectWeek(4);
            // The label's tag must be set before this, or toString throws.
            host.selectedDate = host.dayLabelFour.getTag().toString();
            host.loadHomework(host.selectedDate);
        }
    }
}
