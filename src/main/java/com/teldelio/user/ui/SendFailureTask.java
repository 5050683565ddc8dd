/*
 * Runnable that shows the send-failed toast, reaching the activity two owner links up from
 * ThreadCallback.
 */
package com.teldelio.user.ui;

class SendFailureTask implements Runnable {
    final ThreadCallback owner;

    SendFailureTask(ThreadCallback threadCallback) {
        owner = threadCallback;
    }

    public void run() {
        owner.owner.activity.showToastMessage("发送失败");
    }
}
