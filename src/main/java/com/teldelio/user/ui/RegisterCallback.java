/*
 * Handles the reply to NRegisterActivity's request. Success logs any response text, clears the top
 * prompt and moves the screen to step 3 through showStep. An error with text logs it, shows the
 * verify-code message and makes the SMS code next button visible. An empty error changes nothing.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

class RegisterCallback implements BaseActivity.RequestCallback {
    final NRegisterActivity activity;

    RegisterCallback(NRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseInfo, String successMsg, String state) {
        if (!TextUtils.isEmpty(responseInfo)) {
            LogUtils.error(BaseActivity.tag, responseInfo);
        }
        activity.step = 3;
        activity.topPromptText.setText("");
        activity.showStep(activity.step);
    }

    @Override
    public void onError(String errorInfo) {
        if (!TextUtils.isEmpty(errorInfo)) {
            LogUtils.error(BaseActivity.tag, errorInfo);
            activity.toastText.setText(R.string.verify_smsCode_text);
            activity.smsCodeNextButton.setVisibility(View.VISIBLE);
        }
    }
}
