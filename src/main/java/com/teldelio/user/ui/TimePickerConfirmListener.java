/*
 * Confirms a time picked in the homework edit dialog. It zero-pads the chosen hour and minute,
 * writes them as HH:MM to the remind or check time view, then closes the dialog.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.ActionDialog;

class TimePickerConfirmListener implements View.OnClickListener {
    final TPlanHomeworkEditActivity activity;
    final int mode;
    final ActionDialog dialog;

    TimePickerConfirmListener(TPlanHomeworkEditActivity activity, int mode, ActionDialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A mode of 1 targets the remind time; any other value targets the check time.
        if (mode == 1) {
            // Padding rewrites the activity's fields too; for example, hour "7" and minute "5"
            // become "07" and "05", shown as 07:05.
            if (activity.remindHour.length() == 1) {
                activity.remindHour = "0" + activity.remindHour;
            }
            if (activity.remindMinute.length() == 1) {
                activity.remindMinute = "0" + activity.remindMinute;
            }
            activity.remindTimeView.setText(activity.remindHour + ":" + activity.remindMinute);
        } else {
            if (activity.checkHour.length() == 1) {
                activity.checkHour = "0" + activity.checkHour;
            }
            if (activity.checkMinute.length() == 1) {
                activity.checkMinute = "0" + activity.checkMinute;
            }
            activity.checkTimeView.setText(activity.checkHour + ":" + activity.checkMinute);
        }
        this.dialog.dismiss();
    }
}
