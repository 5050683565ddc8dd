/*
 * Runnable that shows a "发送成功" toast on the activity reached through owner.holder.
 */
package com.teldelio.user.ui;

class SendSuccessTask2 implements Runnable {

    final ChatCallbackAdapter owner;

    SendSuccessTask2(ChatCallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.holder.activity.showToastMessage("发送成功");
    }
}
