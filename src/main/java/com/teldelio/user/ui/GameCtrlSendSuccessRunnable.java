/*
 * Shows the send-succeeded toast on the game control callback's activity when run.
 */
package com.teldelio.user.ui;

class GameCtrlSendSuccessRunnable implements Runnable {
    final GameCtrlCallback owner;

    GameCtrlSendSuccessRunnable(GameCtrlCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToastMessage("发送成功");
    }
}
