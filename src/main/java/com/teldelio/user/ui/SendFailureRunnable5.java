/*
 * Runnable that shows the "发送失败" toast through the activity reached from its owner's holder.
 */
package com.teldelio.user.ui;

// 发送消息失败时
class SendFailureRunnable5 implements Runnable {
    final ChatCallbackAdapter owner;

    SendFailureRunnable5(ChatCallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.holder.activity.showToastMessage("发送失败");
    }
}
