/*
 * Request callback for the text-control screen. On error it logs a fixed failure message and drops
 * the error text; on success it does nothing.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class CtrolTextRequestCallback implements BaseActivity.RequestCallback {

    final CtrolTextActivity activity;

    CtrolTextRequestCallback(CtrolTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        LogUtils.error(BaseActivity.tag, "请求失败");
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
    }

}
