/*
 * Shows the send-failed toast on the game control callback's activity when run.
 */
package com.teldelio.user.ui;

class GameCtrlSendFailedRunnable implements Runnable {
    final GameCtrlCallback owner;

    GameCtrlSendFailedRunnable(GameCtrlCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToastMessage("发送失败");
    }
}
