/*
 * When the sixth day tab becomes checked, this highlights it, takes that day's date from the
 * label's tag and loads its homework; unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class TInspectRecordTab6Listener implements CompoundButton.OnCheckedChangeListener {
    final TInspectRecordActivity host;

    TInspectRecordTab6Listener(TInspectRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            host.selectWeekBox(6);
            // The dateSix tag must be set before this, or toString throws.
            host.selectedDate = host.dateSix.getTag().toString();
            host.loadHomework(host.selectedDate);
        }
    }
}
