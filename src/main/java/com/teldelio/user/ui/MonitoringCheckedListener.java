/*
 * Checkbox listener that toggles collision handling. Checked sets collisionValue to 255 and
 * enables the path manager. Unchecked sets it to 1 and disables the path manager. Either way the
 * value is pushed to the move control view.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class MonitoringCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MonitoringActivity activity;

    MonitoringCheckedListener(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.collisionValue = isChecked ? 255 : 1;
        activity.moveControlView.setCollision(activity.collisionValue);
        activity.pathManager.setEnabled(isChecked);
    }
}
