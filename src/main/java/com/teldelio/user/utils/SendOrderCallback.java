/*
 * Status callback for sendOrderMessage that only logs. A failure is logged with its code, message,
 * order type, recipient and order, and a success with the milliseconds since sendTime. No result
 * reaches the caller.
 */
package com.teldelio.user.utils;

import com.hyphenate.EMCallBack;

final class SendOrderCallback
        implements EMCallBack {
    final String toName;
    final long sendTime;
    final String order;
    final String orderType;

    SendOrderCallback( long sendTime, String orderType, String toName, String order) {
        this.sendTime = sendTime;
        this.orderType = orderType;
        this.toName = toName;
        this.order = order;
    }

    @Override
    public void onError(int code, String error) {
        LogUtils.error("SendMessageUtils", "2发送消息失败send message error...错误信息--->" + error + "----->" + code + "----->" + this.orderType + "toName==" + this.toName + ",order==" + this.order);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        // Uses the same elapsed-time measure as SendMessageCallback: the current time minus the
        // time captured in sendOrderMessage.
        LogUtils.error("order", "send time----->" + (System.currentTimeMillis() - this.sendTime));
        LogUtils.error("SendMessageUtils", "第二种方法send message success...");
    }
}
