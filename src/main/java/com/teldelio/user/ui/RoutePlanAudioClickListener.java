/*
 * Opens AudioActivity for the robot's account, asking it to list audios with type number 0 and to
 * return a result.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.NRobotBean;

class RoutePlanAudioClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final NRobotBean robot;

    RoutePlanAudioClickListener(BaseActivity activity, NRobotBean robot) {
        this.activity = activity;
        this.robot = robot;
    }

    @Override
    public void onClick(View view) {
        // Request code 10 identifies this launch when the result comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, AudioActivity.class).putExtra("username", robot.getHxusername()).putExtra("type", "audios").putExtra("typeNumber", "0").putExtra("needBack", 1), 10);
    }
}
