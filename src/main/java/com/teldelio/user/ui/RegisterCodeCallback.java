/*
 * Handles the reply to a registration verification code request for NRegisterActivity, using the
 * phone number captured at construction in the success toast.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class RegisterCodeCallback implements BaseActivity.RequestCallback {
    final NRegisterActivity activity;
    final String phone;

    RegisterCodeCallback(NRegisterActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // data is logged only when present. The toast always names the phone the code was sent to.
        if (!TextUtils.isEmpty(data)) {
            LogUtils.error(BaseActivity.tag, data);
        }
        activity.showToastMessage("已将验证码发送至" + phone);
    }

    @Override
    public void onError(String msg) {
        // An error with an empty message is dropped without logging or a toast. Any other message
        // is logged and shown as is.
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.error(BaseActivity.tag, msg);
            activity.showToastMessage(msg);
        }
    }
}
