/*
 * Loads the history list for CognitiveEnlightenActivity from a JSON array result. The array is
 * parsed into InitiationInfoBean objects through a type token, so Gson keeps the element type. A
 * null or empty list shows a toast instead of replacing the history. Request errors are only
 * logged.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.InitiationInfoBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

import java.util.List;

class CognitiveInfoCallback implements BaseActivity.RequestCallback {
    final CognitiveEnlightenActivity activity;

    CognitiveInfoCallback(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        List<InitiationInfoBean> list = JsonUtils.parseList(result, InitiationInfoBean.class, new InitiationInfoTypeToken2(this).getType());
        if (list == null || list.size() == 0) {
            activity.showToast("数据为空");
        } else {
            activity.setHistoryList(list);
        }
    }

    @Override
    public void onError(String msg) {
        LogUtils.error(CognitiveEnlightenActivity.TAG, "请求失败");
    }
}
