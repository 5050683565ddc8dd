/*
 * Callback of the device registration request made for YFAudioListActivity. On success it hands
 * control back to the activity's token fetch, and every failure ends in a printed stack trace with
 * no retry.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

//设备注册回调
class YFAudioRequestCallback extends StringCallback {
    final YFAudioListActivity activity;

    YFAudioRequestCallback(YFAudioListActivity activity) {
        this.activity = activity;
    }

    /**
     * Once the device is registered (code 200) the token is asked for again.
     */
    @Override
    public void onResponse(String response, int id) {
        LogUtils.error(BaseActivity.tag, "register--->" + response);
        try {
            // A body that isn't JSON, or one without a numeric code, throws here and lands in the
            // catch below.
            if (new JSONObject(response).getInt("code") == 200) {
                activity.fetchToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
    }
}
