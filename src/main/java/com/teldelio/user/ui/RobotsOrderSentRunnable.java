package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class RobotsOrderSentRunnable implements Runnable {
    final SwitchOpenCallback owner;

    RobotsOrderSentRunnable(SwitchOpenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToastMessage("发送成功");
        // Copies entries 0, 1 and 4 of switchStates into the static flags, so the array needs at
        // least five entries.
        RobotsActivity.permissionFlag0 = owner.activity.switchStates[0] + "";
        RobotsActivity.permissionFlag1 = owner.activity.switchStates[1] + "";
        RobotsActivity.permissionFlag3 = owner.activity.switchStates[4] + "";
        for (int i = 0; i < owner.activity.switchStates.length; i++) {
            LogUtils.error(BaseActivity.tag, "RobotsActivity.order---->" + owner.activity.switchStates[i]);
        }
    }
}
