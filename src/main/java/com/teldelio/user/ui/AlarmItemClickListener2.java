/*
 * Handles a tap on one row of the alarm list. It records the tapped position on the list's outer
 * activity, then opens AlarmAddActivity in edit mode for a result if the user may edit that alarm.
 * Editing is allowed when the robot's role id is "0"; for any other role it is allowed only when
 * the alarm reports isMine, and otherwise only a toast is shown. The editor receives the alarm
 * helper, the row's alarm and config serialised with Gson, the user name and the robot.
 * prepareAlarmData is called just before the extras are built.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.AlarmBean;
import com.teldelio.user.domain.ConfigInfoBean;
import com.teldelio.user.utils.LogUtils;

/**
 * 闹钟列表项点击
 */
class AlarmItemClickListener2 implements View.OnClickListener {
    /**
     * Read when the click happens, not at construction, so the position used is whatever the
     * holder holds at that moment.
     */
    final ViewHolder viewHolder;
    /**
     * Only its isMine flag is read. The alarm sent to the editor comes from the adapter's items at
     * the holder's position.
     */
    final AlarmBean alarm;
    final AlarmListActivity.AlarmListAdapter listAdapter;

    AlarmItemClickListener2(AlarmListActivity.AlarmListAdapter listAdapter, ViewHolder viewHolder, AlarmBean alarm) {
        this.listAdapter = listAdapter;
        this.viewHolder = viewHolder;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View v) {
        // Recorded before the robot check, so selectedPosition changes even when the tap does
        // nothing else.
        listAdapter.outer.selectedPosition = viewHolder.position;
        LogUtils.error(BaseActivity.tag, "点击的位置==" + listAdapter.outer.selectedPosition);
        // Without a robot there is no role to check, so the tap ends after recording the position.
        if (listAdapter.outer.robot == null) return;
        // The constant is on the left, so a null role id falls to the else branch instead of
        // throwing.
        if ("0".equals(listAdapter.outer.robot.getRoleid())) {
            listAdapter.outer.prepareAlarmData();

            Bundle bundle = new Bundle();
            Intent intent = new Intent(listAdapter.outer, AlarmAddActivity.class);
            bundle.putSerializable("alarmList", listAdapter.outer.alarmHelper);
            intent.putExtras(bundle);
            // items and configs are both indexed by the same row position, so they must stay
            // aligned. For example, with 3 items but only 2 configs, tapping row 2 throws
            // IndexOutOfBoundsException on the next line.
            intent.putExtra("alarmInfo", new Gson().toJson(listAdapter.items.get(viewHolder.position), AlarmBean.class));
            intent.putExtra("configInfo", new Gson().toJson(listAdapter.outer.configs.get(viewHolder.position), ConfigInfoBean.class));
            // Passed as the string "true", not a boolean, so it reads back through getStringExtra
            // rather than getBooleanExtra.
            intent.putExtra("is_edit", "true");
            intent.putExtra("username", listAdapter.outer.username);
            intent.putExtra("robot_obj", listAdapter.outer.robot);
            listAdapter.outer.startActivityForResult(intent, 1);

        } else {
            // For roles other than "0", only alarms whose isMine is true may be opened for
            // editing.
            if (alarm.isMine()) {
                listAdapter.outer.prepareAlarmData();

                Bundle bundle = new Bundle();
                Intent intent = new Intent(listAdapter.outer, AlarmAddActivity.class);
                bundle.putSerializable("alarmList", listAdapter.outer.alarmHelper);
                intent.putExtras(bundle);
                intent.putExtra("alarmInfo", new Gson().toJson(listAdapter.items.get(viewHolder.position), AlarmBean.class));
                intent.putExtra("configInfo", new Gson().toJson(listAdapter.outer.configs.get(viewHolder.position), ConfigInfoBean.class));
                intent.putExtra("is_edit", "true");
                intent.putExtra("username", listAdapter.outer.username);
                intent.putExtra("robot_obj", listAdapter.outer.robot);
                listAdapter.outer.startActivityForResult(intent, 1);
            } else {
                listAdapter.outer.showToastMessage("您没有修改闹钟的权限~");
            }
        }
    }
}
