/*
 * Request callback for RobotAddressActivity that only writes to the log. It logs the raw response
 * on success and a fixed failure text on error, and changes no state.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class RobotAddressCallback implements BaseActivity.RequestCallback {

    final RobotAddressActivity activity;

    RobotAddressCallback(RobotAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        LogUtils.error(BaseActivity.tag, response);
    }

    @Override
    public void onError(String message) {
        LogUtils.error(BaseActivity.tag, "请求失败");
    }
}
