/*
 * Wraps the footer-refresh completion as a Runnable that holds the activity and reads its
 * refreshView only when run.
 */
package com.teldelio.user.ui;

/**
 * Stops the pull-up spinner on PermissionChangeActivity.
 */
class PermissionRefreshRunnable2 implements Runnable {
	final PermissionChangeActivity activity;
	PermissionRefreshRunnable2(PermissionChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onFooterRefreshComplete();
	}
}
