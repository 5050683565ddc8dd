/*
 * Shows a "send failed" toast on the activity reached through three owner links from a
 * ResourcePlayCallback.
 */
package com.teldelio.user.ui;

class SendFailedRunnable5 implements Runnable {
    final ResourcePlayCallback owner;

    SendFailedRunnable5(ResourcePlayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.activity.showToastMessage("发送失败");
    }
}
