/*
 * Status callback built by sendOrderMessageWithCallback: logs the failure or the elapsed send time
 * together with the unencrypted order and type, then forwards the result to the caller's
 * MessageSendListener if one was supplied.
 */
package com.teldelio.user.utils;

import com.hyphenate.EMCallBack;

final class SendMessageCallback
implements EMCallBack {
    final MessageSender.MessageSendListener callback;
    final long sendTime;
    final String order;
    final String orderType;

    SendMessageCallback(long sendTime, String orderType, String order, MessageSender.MessageSendListener callback) {
        this.sendTime = sendTime;
        this.orderType = orderType;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String error) {
        LogUtils.error("SendMessageUtils", "\u53d1\u9001\u6d88\u606f\u5931\u8d25send message error...ss-->" + error + "--->i-->" + code + "------>" + this.orderType + ",order==" + this.order);
        if (this.callback != null) {
            this.callback.onError(code, error);
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        // Elapsed time is the current time minus the time captured before the message was built,
        // e.g. 1,250 − 1,000 = 250 ms.
        LogUtils.error("order", "send time----->" + (System.currentTimeMillis() - this.sendTime));
        LogUtils.error("SendMessageUtils", "\u7b2c\u4e00\u79cd\u65b9\u6cd5send message success..." + this.orderType + ",order==" + this.order);
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }
}
