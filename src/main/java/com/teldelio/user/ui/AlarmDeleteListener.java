/*
 * Handles a swipe-to-delete on the alarm list by checking the user's right to delete, then asking
 * the activity to delete that alarm and refresh its flags.
 */
package com.teldelio.user.ui;

import com.teldelio.user.view.SwipeDeleteListView;

/**
 * 闹钟-删除某一条定时计划
 */
class AlarmDeleteListener implements SwipeDeleteListView.OnDeleteListener {
    final AlarmListActivity activity;

    AlarmDeleteListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int index) {
        // A role id of "0" counts as admin; anyone else may delete only alarms whose isMine() is
        // true.
        boolean isAdmin = "0".equals(activity.robot.getRoleid());

        if(!isAdmin && !activity.alarms.get(index).isMine()) {
            activity.showToastMessage("您没有删除闹钟的权限~");
            return;
        }

        activity.deleteAlarm(false, index);
        activity.updateAlarmFlags();
    }
}
