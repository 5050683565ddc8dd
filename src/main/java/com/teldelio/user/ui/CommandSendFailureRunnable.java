/*
 * Shows the 发送失败 ("send failed") toast through the activity reached via the given
 * SwitchOpenCallback.
 */
package com.teldelio.user.ui;

class CommandSendFailureRunnable implements Runnable {

    // 外部类的引用
    final SwitchOpenCallback host;

    CommandSendFailureRunnable(SwitchOpenCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.showToastMessage("发送失败");
    }
}
