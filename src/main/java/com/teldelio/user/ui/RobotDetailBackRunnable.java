/*
 * Runnable that hands the static robot from the detail activity back to its caller. It sets the
 * robot's egg type to "1", returns it with type "normalBack" in a RESULT_OK intent, then calls
 * cancelControl.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

class RobotDetailBackRunnable implements Runnable {
    final OpenRobotCallback wrapper;

    RobotDetailBackRunnable(OpenRobotCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        NRobotDetailOldActivity.robot.setEggtype("1");
        wrapper.receiverHandler.activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("type", "normalBack").putExtra("robot_obj",
                        NRobotDetailOldActivity.robot));
        wrapper.receiverHandler.activity.cancelControl();
    }
}
