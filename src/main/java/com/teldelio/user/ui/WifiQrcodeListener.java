/*
 * On a successful request with non-empty data, opens QrcodeShowActivity to show that data for the
 * given ssid, with a fixed scan caption and WifiAddActivity's request code. Errors and empty data
 * are ignored.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;

class WifiQrcodeListener implements BaseActivity.RequestCallback{

        final BaseActivity activity;
        final String ssid;
        WifiQrcodeListener(BaseActivity activity, String ssid){
            this.activity = activity;
            this.ssid  = ssid;
        }
        @Override
        public void onSuccess(String data, String msg, String state) {
            if(!TextUtils.isEmpty(data)){
                QrcodeShowActivity.launch(activity,data,ssid,"蛋壳扫描此二维码登录",WifiAddActivity.requestCode);
            }
        }

        @Override
        public void onError(String message) {

        }
    }
