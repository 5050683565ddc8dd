/*
 * Opens the education category screen for a result when the view is clicked. It passes the robot's
 * chat username, a module type of 1, a fixed module name and the robot object.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class ContentPlayNavListener implements View.OnClickListener {

    final ContentPlayActivity activity;

    ContentPlayNavListener(ContentPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 6 is the code the activity receives back when this screen returns its
        // result.
        activity.startActivityForResult(new Intent(activity, EducationClassifyActivity.class)
                .putExtra("username", activity.robot.getHxusername())
                .putExtra("moudleType", 1)
                .putExtra("moudleName", "知识百科")
                .putExtra("robot_obj", activity.robot), 6);
    }
}
