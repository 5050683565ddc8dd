/*
 * Calls logoutOnExit(true) on the old robots screen whether the request succeeds or fails, so the
 * outcome does not change what happens next.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class RobotsOldRefreshCallback implements BaseActivity.JsonCallback {
    private final RobotsOldActivity activity;

    RobotsOldRefreshCallback(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        activity.logoutOnExit(true);
    }

    @Override
    public void onError(String result) {
        activity.logoutOnExit(true);
    }
}
