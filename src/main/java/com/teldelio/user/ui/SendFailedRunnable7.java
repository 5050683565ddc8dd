/*
 * Runnable that shows a "发送失败" toast through the activity reached from its owner's owner.
 */
package com.teldelio.user.ui;

// 发送失败时显示提示
class SendFailedRunnable7 implements Runnable {
    final SendResultCallback5 owner;

    SendFailedRunnable7(SendResultCallback5 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.showToastMessage("发送失败");
    }
}
