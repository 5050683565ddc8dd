/*
 * When the seventh day tab becomes checked, this highlights it, takes that day's date from the
 * label's tag and loads its homework; unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class TInspectRecordTab7Listener implements CompoundButton.OnCheckedChangeListener {
    final TInspectRecordActivity host;
    TInspectRecordTab7Listener(TInspectRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            host.selectWeekBox(7);
            // The dateSeven tag must be set before this, or toString throws.
            host.selectedDate = host.dateSeven.getTag().toString();
            host.loadHomework(host.selectedDate);
        }
    }
}
