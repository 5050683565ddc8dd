/*
 * Handles the reply to a request that set the alarm at index to open: success refreshes the
 * activity's alarm flags, and an error first undoes the local change.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class AlarmToggleCallback implements BaseActivity.RequestCallback {
    final AlarmListActivity activity;
    final int index;
    final boolean open;

    AlarmToggleCallback(AlarmListActivity activity, int index, boolean open) {
        this.activity = activity;
        this.index = index;
        this.open = open;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        if (this.activity.alarms != null) {
            this.activity.updateAlarmFlags();
        }
    }

    @Override
    public void onError(String msg) {
        // Rolls the toggle back: a failed request with open=true leaves that alarm closed again.
        this.activity.alarms.get(this.index).setOpen(!this.open);
        if (this.activity.alarms != null) {
            this.activity.updateAlarmFlags();
        }
    }
}
