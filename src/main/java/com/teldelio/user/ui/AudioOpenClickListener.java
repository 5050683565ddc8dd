/*
 * Opens AudioActivity for the robot's Hx username with the fixed extras type "audios", typeNumber
 * "0" and needBack 1, and starts it for a result under request code 10.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class AudioOpenClickListener implements View.OnClickListener {
    final EggActionActivity activity;

    AudioOpenClickListener(EggActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, AudioActivity.class)
                        .putExtra("username", activity.robot.getHxusername())
                        .putExtra("type", "audios")
                        .putExtra("typeNumber", "0")
                        .putExtra("needBack", 1),
                10);
    }
}
