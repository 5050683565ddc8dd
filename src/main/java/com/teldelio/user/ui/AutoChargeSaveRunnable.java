/*
 * Stores the fourth switch state (index 3 of switchStates) under the "autocharge" preference as a
 * string, then confirms with a toast; the activity is reached through the SwitchOpenCallback5
 * parent.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.UserPrefs;

//自动充电保存运行任务
class AutoChargeSaveRunnable implements Runnable {
    final SwitchOpenCallback5 parent;

    AutoChargeSaveRunnable(SwitchOpenCallback5 parent) {this.parent = parent;}
    @Override
    public void run() {
        UserPrefs.getInstance().putValue("autocharge", parent.activity.switchStates[3] + "");
        parent.activity.showToastMessage("设置成功");
    }
}
