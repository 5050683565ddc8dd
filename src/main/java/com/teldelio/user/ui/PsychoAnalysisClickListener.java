/*
 * Opens the psychoanalytic list, passing the robot as "robot_obj", only when the robot's role id
 * is "0". Any other role id, including null, shows a toast saying administrator rights are needed.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class PsychoAnalysisClickListener implements View.OnClickListener {

    final SceneGameActivity activity;

    PsychoAnalysisClickListener(SceneGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("0".equals(activity.robot.getRoleid()))
            activity.startActivity(new Intent(activity, PsychoanalyticListActivity.class)
                    .putExtra("robot_obj", activity.robot));
        else {
            activity.showToastMessage("管理员权限才可打开");
        }
    }

}
