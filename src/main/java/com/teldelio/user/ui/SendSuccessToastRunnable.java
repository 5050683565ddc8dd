/*
 * Shows a 发送成功 toast on the activity held by the owning GamePlayConnectionCallback.
 */
package com.teldelio.user.ui;

class SendSuccessToastRunnable implements Runnable {
    final GamePlayConnectionCallback owner;

    SendSuccessToastRunnable(GamePlayConnectionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToastMessage("发送成功");
    }
}
