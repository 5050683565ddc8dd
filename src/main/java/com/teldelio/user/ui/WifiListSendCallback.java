/*
 * Handles a request made from WifiListActivity. Success opens WifiQRCodeActivity with the response
 * data as "qrAddress" and the ssid and phone captured at construction. Failure shows a retry
 * toast.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class WifiListSendCallback implements BaseActivity.RequestCallback {
  final WifiListActivity activity;
  final String ssid;
  final String phone;

  WifiListSendCallback(final WifiListActivity activity, final String ssid, final String phone) {
    this.activity = activity;
    this.ssid = ssid;
    this.phone = phone;
  }

  @Override
  public void onSuccess(final String data, final String msg, final String state) {
    LogUtils.error(BaseActivity.tag, "data==" + data);
    // Data is forwarded as received, even when empty. The flags reuse a WifiQRCodeActivity already
    // in the back stack rather than stacking another.
    activity.startActivity(new Intent(activity, WifiQRCodeActivity.class)
      .putExtra("qrAddress", data)
      .putExtra("wifi_ssid", ssid)
      .putExtra("wifi_phone", phone)
      .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }

  @Override
  public void onError(final String error) {
    activity.showToastMessage("网络异常，请点击重试");
  }
}
