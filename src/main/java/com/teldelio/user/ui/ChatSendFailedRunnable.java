/*
 * Shows the 发送失败 (send failed) toast on the activity reached through the callback's owner.
 */
package com.teldelio.user.ui;

class ChatSendFailedRunnable implements Runnable {
    final UiMessageCallback callback;

    ChatSendFailedRunnable(UiMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.activity.showToastMessage("发送失败");
    }
}
