/*
 * Submits the entered WiFi name and password, with the stored user name, to sendNewQrCode, passing
 * true as the first argument. All values are read at click time.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.UserPrefs;

class WifiPwdSubmitClickListener implements View.OnClickListener {
    final WifiPwdActivity activity;

    WifiPwdSubmitClickListener(WifiPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendNewQrCode(
                true,
                activity.wifiNameView.getText().toString(),
                activity.pwdEdit.getText().toString(),
                UserPrefs.getInstance().getUserName());
    }
}
