/*
 * Parses InitiationActivity's history response with JsonUtils, using InitiationInfoTypeToken to
 * supply the list type, and passes the beans to the activity. A null or empty result shows a toast
 * instead, and a failed request is only logged.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.InitiationInfoBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

import java.util.List;

/**
 * Loads the history list for InitiationActivity. The state is ignored.
 */
class InitiationCallback implements BaseActivity.RequestCallback {
    final InitiationActivity activity;

    InitiationCallback(InitiationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseInfo, String successMsg, String state) {
        List<InitiationInfoBean> beans = JsonUtils.parseList(responseInfo, InitiationInfoBean.class,
                new InitiationInfoTypeToken(this).getType());
        // A null result and a zero-size list are treated alike, so showHistoryList is only called
        // with at least one bean.
        if (null == beans || beans.size() == 0) {
            activity.showToast("数据为空");
        } else {
            activity.showHistoryList(beans);
        }
    }

    @Override
    public void onError(String msg) {
        LogUtils.error(InitiationActivity.TAG, "请求失败");
    }
}
