/*
 * Runnable that shows a send-success toast on the activity reached through its outer
 * SoftwareCallback.
 */
package com.teldelio.user.ui;

class ReplySuccessRunnable implements Runnable {
    final SoftwareCallback outer;

    ReplySuccessRunnable(SoftwareCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.showToastMessage("发送成功");
    }
}
