package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotDetailReleaseCallback implements DialogUtils.ConfirmListener {
    final RobotDetailActivity activity;

    RobotDetailReleaseCallback(RobotDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onConfirm() {
        // Confirmation passes 2 to requestControl; no cancel handling exists here.
        activity.requestControl(2);
    }
}
