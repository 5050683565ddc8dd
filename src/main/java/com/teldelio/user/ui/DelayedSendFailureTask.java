package com.teldelio.user.ui;

class DelayedSendFailureTask implements Runnable {
    final DanceEditCallback owner;

    DelayedSendFailureTask(DanceEditCallback danceEditCallback) {
        owner = danceEditCallback;
    }

    public void run() {
        owner.activity.showToastMessage("发送失败");
    }
}
