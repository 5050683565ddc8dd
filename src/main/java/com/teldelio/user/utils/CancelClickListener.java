/*
 * Cancel button handler for the V2 week picker. It closes the picker's current dialog and reports
 * no selection.
 */
package com.teldelio.user.utils;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WeekPickerDialogV2 owner;
    CancelClickListener(WeekPickerDialogV2 owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
