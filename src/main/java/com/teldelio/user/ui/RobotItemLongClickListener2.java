/*
 * Long-press handler for a robot row. It reads the row's role from the adapter items at
 * viewHolder.position. For an administrator (roleid "0"), it stores the egg id in controlState and
 * calls requestPwdData with false and that id. For roleid "1", it shows a refusal toast. Any other
 * role does nothing.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.adapter.ViewHolder;

class RobotItemLongClickListener2 implements View.OnLongClickListener {

    final RobotsOldActivity.RobotAdapter adapter;
    final ViewHolder viewHolder;

    RobotItemLongClickListener2(RobotsOldActivity.RobotAdapter adapter, ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        // The item is looked up by viewHolder.position at press time, so the position must still
        // index adapter.items.
        if ("0".equals(adapter.items.get(viewHolder.position).getRoleid())) {
            //管理员，可以查看蛋壳二维码

            adapter.activity.controlState = adapter.items.get(viewHolder.position).getEggid();

            adapter.activity.requestPwdData(false,
                    adapter.items.get(viewHolder.position).getEggid());

        } else if ("1".equals(adapter.items.get(viewHolder.position).getRoleid())) {
            //非管理员，不能查看蛋壳二维码
            adapter.activity.showToastMessage("您不是该蛋壳的的管理员，无法查看蛋壳二维码！");
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}
