/*
 * Forwards time changes from the circular alarm timer view into the night mode screen's start and
 * end week time labels.
 */
package com.teldelio.user.ui;

import com.teldelio.user.view.CircleAlarmTimerView;

class AlarmTimerListener implements CircleAlarmTimerView.TimeChangedListener {

    final NightModeSettingActivity activity;

    AlarmTimerListener(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTimeChanged(String time) {
        // The label changes only while the activity's dirty flag is set. Otherwise the dial moves
        // but neither text field changes.
        if (activity.dirty) {
            activity.startWeekTime.setText(time);
        }
    }

    @Override
    public void end(String time) {
        if (activity.dirty) {
            activity.endWeekTime.setText(time);
        }
    }
}
