/*
 * Request callback that, on success, opens WifiQRCodeActivity with the returned string as
 * qrAddress plus the Wi-Fi SSID and phone given at construction; on error it does nothing, so no
 * screen opens.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class WifiQrCallback implements BaseActivity.RequestCallback {
    final String ssid;
    final String phone;
    final BaseActivity activity;

    WifiQrCallback(BaseActivity activity, String ssid, String phone) {
        this.activity = activity;
        this.ssid = ssid;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String resultStr, String msg, String state) {
        LogUtils.error(BaseActivity.tag, "data==" + resultStr);
        // CLEAR_TOP with SINGLE_TOP reuses a WifiQRCodeActivity already in the task: the screens
        // above it are finished and this intent reaches it through onNewIntent, so no second copy
        // is stacked.
        activity.startActivity(new Intent(activity, WifiQRCodeActivity.class)
                .putExtra("qrAddress", resultStr)
                .putExtra("wifi_ssid", ssid)
                .putExtra("wifi_phone", phone)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onError(String errorMessage) {

    }
}
