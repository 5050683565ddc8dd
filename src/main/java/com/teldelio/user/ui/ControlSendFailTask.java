/*
 * Runnable that shows a "发送失败" toast on the ControlTextActivity held by its owner.
 */
package com.teldelio.user.ui;

class ControlSendFailTask implements Runnable {

    final ControlTextCallback owner;

    ControlSendFailTask(ControlTextCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToastMessage("发送失败");
    }
}
