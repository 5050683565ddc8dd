/*
 * Runnable that shows the send-failed toast on the activity reached through its DanceEditCallback
 * owner.
 */
package com.teldelio.user.ui;

class DelayedSendFailureTask implements Runnable {
    final DanceEditCallback owner;

    DelayedSendFailureTask(DanceEditCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.showToastMessage("发送失败");
    }
}
