package com.teldelio.user.ui;

/**
 * Runs on the UI thread when the game order could not be sent: closes the progress dialog and
 * says so.
 */
class SendFailedRunnable implements Runnable {
    final GameInterimCallback host;

    SendFailedRunnable(GameInterimCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.dismissProgressDialog();
        host.activity.showToastMessage("发送失败");
    }
}
