/*
 * Request callback for CognitiveEnlightenActivity. On success it parses the result into an
 * InitiationInfoBean, refreshes the category by its classification id and then shows progress from
 * the same bean; on error it only logs.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.InitiationInfoBean;
import com.teldelio.user.utils.LogUtils;

class InitiationResultCallback2 implements BaseActivity.RequestCallback {
    final CognitiveEnlightenActivity activity;

    InitiationResultCallback2(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resultStr, String msg, String state) {
        LogUtils.error(CognitiveEnlightenActivity.TAG, "结果： " + resultStr);
        // Gson returns null for a null or empty result string, so the check skips both UI updates
        // then; malformed JSON throws JsonSyntaxException, which is not caught here.
        InitiationInfoBean initiationInfoBean = new Gson().fromJson(resultStr, InitiationInfoBean.class);
        if (initiationInfoBean != null) {
            activity.refreshCataById(initiationInfoBean.getClassificationId());
            activity.showProgress(initiationInfoBean);
        }
    }

    @Override
    public void onError(String errorMessage) {
        LogUtils.error(CognitiveEnlightenActivity.TAG, "请求失败");
    }
}
