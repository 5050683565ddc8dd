package com.teldelio.user.ui;

class UpdateRunnable implements Runnable {

    UpdateRunnable(RobotStateWakeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Hides the bottom controls of the activity reached through the RobotStateWakeCallback
        // chain.
        owner.callback.activity.hideBottomControls();
    }

    final RobotStateWakeCallback owner;
}
