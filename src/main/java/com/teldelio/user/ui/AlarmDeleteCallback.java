/*
 * Request callback for deleting one alarm. On success it edits the activity's alarm state in
 * place; errors leave everything as it was.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;

class AlarmDeleteCallback implements BaseActivity.RequestCallback {
    final AlarmListActivity activity;
    final int position;

    AlarmDeleteCallback(AlarmListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // Both lists lose the entry at the same index, so they must stay aligned entry for entry;
        // with three alarms and position 1, the second entry of each goes.
        activity.alarms.remove(position);
        activity.configs.remove(position);

        if (activity.alarms != null) {
            // Hides the right button once the last alarm is gone.
            if (activity.alarms.size() == 0) {
                activity.titleBar.setRightBtnVisibility(View.INVISIBLE);
            } else {
                activity.titleBar.setRightBtnVisibility(View.VISIBLE);
            }

            activity.updateAlarmFlags();
        }
    }

    @Override
    public void onError(String msg) {
    }
}
