package com.teldelio.user.ui;

/**
 * Shows a "send succeeded" toast on the activity reached through two owner links from
 * ServiceCallback.
 */
class SendSuccessRunnable7 implements Runnable {
    final ServiceCallback host;

    SendSuccessRunnable7(ServiceCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.owner.owner.activity.showToastMessage("发送成功");
    }
}
