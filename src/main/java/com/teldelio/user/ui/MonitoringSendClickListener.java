/*
 * Sends the typed text from the monitoring screen to the robot peer as an order_robotsay_allscene
 * message, with a result callback. When the box is empty it shows a toast instead.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.MessageSender;

/**
 * 发送消息点击监听
 */
class MonitoringSendClickListener implements View.OnClickListener {

    final MonitoringActivity activity;
    final EditText editText;

    MonitoringSendClickListener(MonitoringActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String msg = editText.getText().toString();
        // TextUtils.isEmpty treats both null and an empty string as empty; a single space passes
        // this check and is sent.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(activity, "输入框不能为空");
        } else {
            MessageSender.sendOrderMessageWithCallback("order_robotsay_allscene", editText.getText().toString(),
                    activity.peerName, new MonitorCallback(this));
        }
    }
}
