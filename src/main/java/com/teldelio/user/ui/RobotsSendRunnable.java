/*
 * A Runnable that shows a sent toast, then copies four of the activity's switchStates into the
 * static permission flags of RobotsActivity as strings, and logs every state.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class RobotsSendRunnable implements Runnable {
    final SwitchOpenCallback3 holder;

    RobotsSendRunnable(SwitchOpenCallback3 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The flags are static, so they keep these values for later RobotsActivity instances in
        // the same process.
        holder.activity.showToastMessage("发送成功");
        // switchStates needs at least five entries. Index 2 is not copied. For example,
        // {'1','0','x','1','1'} gives the flags "1", "0", "1", "1".
        RobotsActivity.permissionFlag0 = holder.activity.switchStates[0] + "";
        RobotsActivity.permissionFlag1 = holder.activity.switchStates[1] + "";
        RobotsActivity.permissionFlag2 = holder.activity.switchStates[3] + "";
        RobotsActivity.permissionFlag3 = holder.activity.switchStates[4] + "";
        // The log covers every entry, including index 2 and any entry past index 4.
        for (int i = 0; i < holder.activity.switchStates.length; i++) {
            LogUtils.error(BaseActivity.tag, "RobotsActivity.order---->" + holder.activity.switchStates[i]);
        }
    }
}
