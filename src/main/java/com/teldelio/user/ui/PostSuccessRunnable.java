/*
 * When run, shows a send-succeeded toast on the activity held by the owning GameSpeculateCallback.
 */
package com.teldelio.user.ui;

class PostSuccessRunnable implements Runnable {
    final GameSpeculateCallback owner;

    PostSuccessRunnable(GameSpeculateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToastMessage("发送成功");
    }
}
