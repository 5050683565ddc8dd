package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

/**
 * Handles the password-fix request result: success moves the activity to step 2 and shows that
 * step, and failure puts the error message in the top hint text.
 */
class FixRobotPsdResultCallback implements BaseActivity.RequestCallback {
    final NFixRobotPsdActivity activity;

    FixRobotPsdResultCallback(NFixRobotPsdActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String result, String msg, String state) {
        this.activity.currentStep = 2;
        this.activity.showStep(this.activity.currentStep);
    }

    public void onError(String message) {
        this.activity.topHintText.setText(message);
    }
}
