/*
 * Shows a "send failed" toast on the activity reached through two owner links from
 * ServiceCallback.
 */
package com.teldelio.user.ui;

class SendFailRunnable implements Runnable {
    final ServiceCallback host;

    SendFailRunnable(ServiceCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.owner.owner.activity.showToastMessage("发送失败");
    }
}
