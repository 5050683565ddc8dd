package com.teldelio.user;

import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.MessageSender;

class SendRobotOrderCallback implements DialogUtils.ConfirmListener {
    final BaseActivity.SecondConfirmReceiver orderData;
    final String key;
    final String json;

    SendRobotOrderCallback( BaseActivity.SecondConfirmReceiver orderData,String key,String json) {
        this.orderData=orderData;
        this.key=key;
        this.json=json;
    }

    @Override
    public void onConfirm() {
        MessageSender.sendOrderMessage("robot_order_sendhx_jsondata_force", key, json);
    }
}
