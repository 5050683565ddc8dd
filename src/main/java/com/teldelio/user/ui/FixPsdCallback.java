/*
 * Handles the password change request: success moves the screen to step 2, and failure shows the
 * top hint with the robot password message.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;

class FixPsdCallback implements BaseActivity.RequestCallback {
    final NFixPsdActivity activity;

    FixPsdCallback(NFixPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        this.activity.currentStep = 2;
        // currentStep is set before showStep so the activity's stored step matches what is shown.
        this.activity.showStep(this.activity.currentStep);
    }

    @Override
    public void onError(String errorMsg) {
        this.activity.topHintText.setVisibility(View.VISIBLE);
        this.activity.topHintText.setText(R.string.robot_pwd_hint_top);
    }
}
