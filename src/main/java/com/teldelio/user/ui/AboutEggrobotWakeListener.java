/*
 * On request success, shows the sleep label, logs a fixed message, and sends the robot a dormancy
 * order. The send result goes to a SleepStateCallback built around this listener. Errors are
 * ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

class AboutEggrobotWakeListener implements BaseActivity.RequestCallback2 {

    final AboutEggrobotActivity activity;

    AboutEggrobotWakeListener(AboutEggrobotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        activity.stateText.setText(AboutEggrobotActivity.sleepStateLabel);
        LogUtils.error(BaseActivity.tag, "\u5F3A\u5236\u7761\u7720");
        // The order is addressed to robotBean's hxusername.
        MessageSender.sendOrderMessageWithCallback("robot_state_wake", "robot_state_wake_dormancy", activity.robotBean.getHxusername(), new SleepStateCallback(this));
    }

    @Override
    public void onError(String errorMessage) {
    }
}
