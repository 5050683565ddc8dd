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
    final ViewHolder adapter;
    final AlarmBean alarm;
    final AlarmListActivity.AlarmListAdapter holder;

    AlarmItemClickListener2(AlarmListActivity.AlarmListAdapter alarmListAdapter, ViewHolder adapter, AlarmBean alarm) {
        holder = alarmListAdapter;
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View v) {
        // The position is recorded before the robot check, so it is kept even when the click then
        // does nothing.
        holder.outer.selectedPosition = adapter.position;
        LogUtils.error(BaseActivity.tag, "点击的位置==" + holder.outer.selectedPosition);
        // Without a robot, no alarm screen is opened.
        if (holder.outer.robot == null) return;
        // Role id "0" may edit any alarm. Other roles may edit only alarms where isMine() is true,
        // and get a toast otherwise.
        if ("0".equals(holder.outer.robot.getRoleid())) {
            // prepareAlarmData runs before alarmHelper is put into the bundle.
            holder.outer.prepareAlarmData();

            Bundle bundle = new Bundle();
            Intent intent = new Intent(holder.outer, AlarmAddActivity.class);
            bundle.putSerializable("alarmList", holder.outer.alarmHelper);
            intent.putExtras(bundle);
            // adapter.position indexes both items and configs, so both lists must stay in step
            // with the rows.
            intent.putExtra("alarmInfo", new Gson().toJson(holder.items.get(adapter.position), AlarmBean.class));
            intent.putExtra("configInfo", new Gson().toJson(holder.outer.configs.get(adapter.position), ConfigInfoBean.class));
            intent.putExtra("is_edit", "true");
            intent.putExtra("username", holder.outer.username);
            intent.putExtra("robot_obj", holder.outer.robot);
            // The edit screen is opened for a result with request code 1.
            holder.outer.startActivityForResult(intent, 1);

        } else {
            if (alarm.isMine()) {
                holder.outer.prepareAlarmData();

                Bundle bundle = new Bundle();
                Intent intent = new Intent(holder.outer, AlarmAddActivity.class);
                bundle.putSerializable("alarmList", holder.outer.alarmHelper);
                intent.putExtras(bundle);
                intent.putExtra("alarmInfo", new Gson().toJson(holder.items.get(adapter.position), AlarmBean.class));
                intent.putExtra("configInfo", new Gson().toJson(holder.outer.configs.get(adapter.position), ConfigInfoBean.class));
                intent.putExtra("is_edit", "true");
                intent.putExtra("username", holder.outer.username);
                intent.putExtra("robot_obj", holder.outer.robot);
                holder.outer.startActivityForResult(intent, 1);
            } else {
                holder.outer.showToastMessage("您没有修改闹钟的权限~");
            }
        }
    }
}
