/*
 * Trims the phone field and rejects it if empty. Otherwise it starts the resend countdown,
 * disables the code button, and requests a code for that number.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 点击获取手机验证码
 */
class PhoneSendCodeClickListener implements android.view.View.OnClickListener {


    public void onClick(View v) {
        String username = activity.usernameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            activity.showToastMessage("手机号不能为空");
            return;
        }

        // The animator is built only on the first click and reused after that. The start call
        // below relies on startCountdown having set countdownAnimator.
        if (activity.countdownAnimator == null) {
            activity.startCountdown();
        }
        activity.countdownAnimator.start();
        activity.getCodeButton.setEnabled(false);
        activity.sendCheckCode(username);
    }

    PhoneSendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    final RegisterActivity activity;
}
