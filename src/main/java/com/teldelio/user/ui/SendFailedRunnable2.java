/*
 * Shows a "发送失败" toast on the activity reached through the owner's handler.
 */
package com.teldelio.user.ui;

class SendFailedRunnable2 implements Runnable {
    final RobotCommandCallback owner;

    SendFailedRunnable2(RobotCommandCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.activity.showToastMessage("发送失败");
    }
}
