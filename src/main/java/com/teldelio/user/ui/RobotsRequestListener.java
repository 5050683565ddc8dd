/*
 * A request callback that calls logoutOnExit(true) on RobotsActivity whether the request succeeds
 * or fails. The response and message are not used.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class RobotsRequestListener implements BaseActivity.RequestCallback {
    final RobotsActivity activity;
    RobotsRequestListener(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        activity.logoutOnExit(true);
    }

    @Override
    public void onError(String message) {
        activity.logoutOnExit(true);
    }
}
