/*
 * Shows a single cognitive result in CognitiveEnlightenActivity from a JSON object result. An
 * empty string or a null parse result shows a "no result" toast. Otherwise the catalogue is first
 * refreshed by the result's classification id, and then progress is shown for that same bean.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.InitiationInfoBean;
import com.teldelio.user.utils.LogUtils;

class CognitiveResultCallback implements BaseActivity.RequestCallback {
    final CognitiveEnlightenActivity activity;

    CognitiveResultCallback(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        LogUtils.error(CognitiveEnlightenActivity.TAG, "结果： " + result);
        if (TextUtils.isEmpty(result)) {
            activity.showToast("未查询到结果");
        } else {
            InitiationInfoBean initiationInfoBean = new Gson().fromJson(result, InitiationInfoBean.class);
            if (initiationInfoBean == null) {
                activity.showToast("未查询到结果");
                return;
            }
            String muId = initiationInfoBean.getClassificationId();
            // The catalogue is refreshed before showProgress, so the progress display follows the
            // catalogue for this classification.
            activity.refreshCataById(muId);
            activity.showProgress(initiationInfoBean);
        }
    }

    @Override
    public void onError(String msg) {
        // A failed request is only logged; the user sees no message.
        LogUtils.error(CognitiveEnlightenActivity.TAG, "请求失败");
    }
}
