/*
 * A request callback for InitiationActivity that only logs. On success it logs the result string,
 * and on error it logs a fixed failure line. The message, state and error text are not used.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class InitiationRequestListener implements BaseActivity.RequestCallback {
    final InitiationActivity activity;

    InitiationRequestListener(InitiationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String message, String state) {
        LogUtils.error(InitiationActivity.TAG, "结果： " + result);
    }

    @Override
    public void onError(String error) {
        LogUtils.error(InitiationActivity.TAG, "请求失败");
    }
}
