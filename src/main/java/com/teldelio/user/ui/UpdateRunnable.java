package com.teldelio.user.ui;

class UpdateRunnable implements Runnable {

    UpdateRunnable(RobotStateWakeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shows the robots' new state on the activity reached through the RobotStateWakeCallback
        // chain.
        owner.callback.activity.refreshAfterWake();
    }

    final RobotStateWakeCallback owner;
}
