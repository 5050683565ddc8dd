/*
 * Click listener that opens EducationClassifyActivity for a result, passing the robot's username,
 * the robot object, and a fixed module type of 2 with its module name.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class ContentPlayClickListener implements View.OnClickListener {
    final ContentPlayActivity activity;

    ContentPlayClickListener(ContentPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 6 is the value the activity's result handler must match to recognise this
        // return.
        activity.startActivityForResult(new Intent(activity, EducationClassifyActivity.class)
                .putExtra("username", activity.robot.getHxusername()).putExtra("moudleType", 2).putExtra("moudleName", "故事音乐")
                .putExtra("robot_obj", activity.robot), 6);
    }
}
