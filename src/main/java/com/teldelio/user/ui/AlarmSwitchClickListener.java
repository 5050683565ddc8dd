/*
 * Handles a tap on an alarm's switch in the alarm list: it checks that the user may change that
 * alarm and, if so, asks the owning activity to toggle the alarm in that row.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.AlarmBean;

/**
 * 闹钟开关点击监听
 */
class AlarmSwitchClickListener implements View.OnClickListener {

    final AlarmListActivity.AlarmListAdapter listAdapter;
    final AlarmBean alarm;
    final ViewHolder viewHolder;

    AlarmSwitchClickListener(AlarmListActivity.AlarmListAdapter listAdapter, AlarmBean alarm, ViewHolder viewHolder) {
        this.listAdapter = listAdapter;
        this.alarm = alarm;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // 仅角色为 "0" 的用户或闹钟的创建者可以开关闹钟
        if (!"0".equals(listAdapter.outer.robot.getRoleid()) && !alarm.isMine()) {
            listAdapter.outer.showToastMessage("您没有开关闹钟的权限~");
            return;
        }
        // The position is read from the view holder at click time, not copied at construction.
        // Nothing is toggled when the permission check above returns early.
        listAdapter.outer.toggleAlarm(false, viewHolder.position);
    }
}
