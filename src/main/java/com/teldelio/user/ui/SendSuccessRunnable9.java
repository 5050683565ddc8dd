/*
 * Shows a success toast through the activity of the owning GameCtrlOneSendCallback when run.
 */
package com.teldelio.user.ui;

class SendSuccessRunnable9 implements Runnable {
    final GameCtrlOneSendCallback owner;

    SendSuccessRunnable9(GameCtrlOneSendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToastMessage("发送成功");
    }
}
