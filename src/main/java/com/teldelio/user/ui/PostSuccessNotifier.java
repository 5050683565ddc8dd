/*
 * When run, shows a send-succeeded toast on the activity reached through the ClassifyCallback's
 * host field.
 */
package com.teldelio.user.ui;

class PostSuccessNotifier implements Runnable {
    final ClassifyCallback host;

    PostSuccessNotifier(ClassifyCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.host.activity.showToastMessage("发送成功");
    }
}
