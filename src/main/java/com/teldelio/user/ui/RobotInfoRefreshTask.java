/*
 * Runs on the UI thread after a failed robot message send and dismisses the progress dialog.
 */
package com.teldelio.user.ui;

class RobotInfoRefreshTask implements Runnable {
    final RobotInfoCallback listener;

    RobotInfoRefreshTask(RobotInfoCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.dismissProgressDialog();
    }
}
