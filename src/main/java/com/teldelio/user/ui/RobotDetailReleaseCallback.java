package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotDetailReleaseCallback implements DialogUtils.ConfirmListener {
    final RobotDetailActivity activity;

    RobotDetailReleaseCallback(RobotDetailActivity RobotDetailActivity) {
        super();
        activity = RobotDetailActivity;
    }

    @Override
	public void onConfirm() {
        // Confirmation passes 2 to access$10700; no cancel handling exists here.
        RobotDetailActivity.access$10700(activity, 2);
    }
}
