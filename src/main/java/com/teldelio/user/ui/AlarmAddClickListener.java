/*
 * Forwards a click on the view it is attached to into the alarm screen's saveAlarm step.
 */
package com.teldelio.user.ui;

import android.view.View;

class AlarmAddClickListener implements View.OnClickListener {
    final AlarmAddActivity activity;

    AlarmAddClickListener(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAlarm();
    }
}
