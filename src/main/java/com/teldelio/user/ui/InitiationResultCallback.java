/*
 * Handles the initiation info request. Success logs the raw result, parses it with Gson into an
 * InitiationInfoBean and passes it to the activity's refreshCatalogueById. Failure only logs.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.InitiationInfoBean;
import com.teldelio.user.utils.LogUtils;

class InitiationResultCallback implements BaseActivity.RequestCallback {
    final InitiationActivity activity;

    InitiationResultCallback(InitiationActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String result, String msg, String state) {
        LogUtils.error(InitiationActivity.TAG, "结果： " + result);
        InitiationInfoBean initiationInfoBean = (new Gson()).fromJson(result, InitiationInfoBean.class);
        this.activity.refreshCatalogueById(initiationInfoBean);
    }

    /**
     * The failure message passed in is neither logged nor shown; only a fixed failure line is
     * written.
     */
    public void onError(String message) {
        LogUtils.error(InitiationActivity.TAG, "请求失败");
    }
}
