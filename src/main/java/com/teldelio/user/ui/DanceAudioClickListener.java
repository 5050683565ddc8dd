/*
 * When clicked, opens the audio screen for a result with request code 10, passing the robot's
 * username, type "audios", type number "0" and a needBack flag of 1.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class DanceAudioClickListener implements View.OnClickListener {

    final DanceEditActivity activity;

    DanceAudioClickListener(DanceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult((new Intent(activity, AudioActivity.class)).putExtra("username", activity.robot.getHxusername()).putExtra("type", "audios").putExtra("typeNumber", "0").putExtra("needBack", 1), 10);
    }
}
