/*
 * Registration request callback that only logs. A non-empty success payload and any error message
 * are written under the shared base tag, and no activity state is changed.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class RegisterCallback3 implements BaseActivity.RequestCallback {
    final RegisterActivity activity;

    RegisterCallback3(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        if(!TextUtils.isEmpty(data)) {
            LogUtils.error(BaseActivity.tag, data);
        }
    }

    @Override
    public void onError(String msg) {
        LogUtils.error(BaseActivity.tag, msg);
    }
}
