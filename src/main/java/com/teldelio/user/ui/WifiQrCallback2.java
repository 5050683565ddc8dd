package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

/**
 * Opens the QR code screen with the address the server returns, captioned with the SSID and phone.
 */
class WifiQrCallback2 implements BaseActivity.RequestCallback {
    final WifiPwdActivity activity;
    final String ssid;
    final String phone;

    WifiQrCallback2(WifiPwdActivity activity, String ssid, String phone) {
        this.activity = activity;
        this.ssid = ssid;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        LogUtils.error(BaseActivity.tag, "data==" + data);
        activity.startActivity(new Intent(activity, WifiQRCodeActivity.class)
                .putExtra("qrAddress", data)
                .putExtra("wifi_ssid", ssid)
                .putExtra("wifi_phone", phone)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onError(String msg) {
    }
}
