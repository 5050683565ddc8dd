/*
 * After the user confirms, removes the robot whose eggid equals removedEggId from the outer
 * activity's robotList, then refreshes the list.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

/**
 * 确认后删除对应主机
 */
class RobotDeleteCallback implements DialogUtils.ConfirmListener {
    final RobotsActivity.AdminForceControlReceiver holder;

    RobotDeleteCallback(RobotsActivity.AdminForceControlReceiver holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        boolean isAnyRemoved = false;
        // Stops at the first match, so only one entry is removed even if several share the id. The
        // break also avoids stepping over entries shifted by the removal.
        for (int i = 0; i < holder.outer.robotList.size(); i++) {
            // removedEggId is on the left, so it must not be null. A robot with a null eggid
            // simply does not match.
            if (holder.outer.removedEggId.equals(holder.outer.robotList.get(i).getEggid())) {
                holder.outer.robotList.remove(i);
                isAnyRemoved = true;
                break;
            }
        }
        // When nothing matched, the list is not refreshed.
        if (isAnyRemoved) {
            holder.outer.refreshRobots();
        }
    }
}
