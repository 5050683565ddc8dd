/*
 * Copies the circular timer's start and end times into the activity's two text views, but only
 * while the activity's dirty flag is set. Otherwise changes on the dial are not shown.
 */
package com.teldelio.user.ui;

import com.teldelio.user.view.CircleAlarmTimerView;

class NightModeTimerListener implements CircleAlarmTimerView.TimeChangedListener {
    final NightModeSettingActivity activity;

    NightModeTimerListener(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTimeChanged(String startTime) {
        if (activity.dirty) {
            activity.startTime.setText(startTime);
        }
    }

    @Override
    public void end(String endTime) {
        if (activity.dirty) {
            activity.endTime.setText(endTime);
        }
    }
}
