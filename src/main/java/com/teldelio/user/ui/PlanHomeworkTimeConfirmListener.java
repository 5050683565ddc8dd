/*
 * Confirm button listener for the homework time picker dialog. It normalises the picked hour and
 * minute strings held on the activity, shows them as HH:MM in the matching label, and closes the
 * dialog.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.ActionDialog;

class PlanHomeworkTimeConfirmListener implements View.OnClickListener {
    final PlanHomeworkEditActivity activity;
    final int type;
    final ActionDialog dialog;

    PlanHomeworkTimeConfirmListener(PlanHomeworkEditActivity activity, int type, ActionDialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Single-digit parts are left-padded, so hour "7" and minute "5" become "07:05". Type 1
        // is the remind time, and any other type is the check time.
        if (type == 1) {
            if (activity.remindHour.length() == 1) {
                // The padded value is written back to the activity field, so later reads see "07".
                // A second press finds a length of 2 and adds nothing.
                activity.remindHour = "0" + activity.remindHour;
            }
            if (activity.remindMinute.length() == 1) {
                activity.remindMinute = "0" + activity.remindMinute;
            }
            activity.remindTimeText.setText(activity.remindHour + ":" + activity.remindMinute);
        } else {
            if (activity.checkHour.length() == 1) {
                activity.checkHour = "0" + activity.checkHour;
            }
            if (activity.checkMinute.length() == 1) {
                activity.checkMinute = "0" + activity.checkMinute;
            }
            activity.checkTimeText.setText(activity.checkHour + ":" + activity.checkMinute);
        }
        // The dialog is dismissed on both paths, after the label is updated. Empty strings and
        // strings longer than one character are shown unchanged, and a null field would throw at
        // its length call.
        dialog.dismiss();
    }
}
