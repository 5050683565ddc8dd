/*
 * Runnable that shows the send-succeeded toast, reaching the activity three owner links up from
 * ResourcePlayCallback.
 */
package com.teldelio.user.ui;

class SendSuccessTask implements Runnable {
    final ResourcePlayCallback owner;

    SendSuccessTask(ResourcePlayCallback resourcePlayCallback) {
        owner = resourcePlayCallback;
    }

    public void run() {
        owner.owner.owner.activity.showToastMessage("发送成功");
    }
}
