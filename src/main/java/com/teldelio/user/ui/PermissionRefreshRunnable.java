/*
 * Tells the permission screen's refresh view that its refresh is complete, which ends the
 * pull-to-refresh state.
 */
package com.teldelio.user.ui;

class PermissionRefreshRunnable implements Runnable {
    final PermissionChangeActivity permissionActivity;

    PermissionRefreshRunnable(PermissionChangeActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void run() {
        permissionActivity.refreshView.onRefreshComplete();
    }
}
