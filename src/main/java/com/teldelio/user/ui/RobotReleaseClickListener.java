/*
 * Click handler that switches robot control. If the activity already holds control, it shows a
 * confirmation dialog backed by RobotDetailReleaseCallback; otherwise it calls requestControl(0)
 * directly, with no dialog.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.DialogUtils;

class RobotReleaseClickListener implements View.OnClickListener {

    final RobotDetailActivity activity;

    RobotReleaseClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.controlled) {
            DialogUtils.showConfirmDialog(activity, "您确定要释放控制吗 ?", new RobotDetailReleaseCallback(activity));
        } else {
            activity.requestControl(0);
        }
    }
}
