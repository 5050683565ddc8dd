/*
 * Receives the catalog request result for InitiationActivity. On success it parses info into
 * levelOneList, then either shows an empty-data toast or calls refreshLevels. On error it only
 * logs.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.InitiationCataBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class InitiationDataCallback implements BaseActivity.RequestCallback {
    final InitiationActivity activity;

    InitiationDataCallback(InitiationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String info, String msg, String state) {
        // levelOneList takes whatever parseList returns, so a null or empty result replaces the
        // previous list before the toast is shown.
        activity.levelOneList = JsonUtils.parseList(info, InitiationCataBean.class,new InitiationCataListType(this).getType());
        if (activity.levelOneList == null || activity.levelOneList.size() == 0) {
            activity.showToast("数据为空");
        } else {
            activity.refreshLevels();
        }
    }

    @Override
    public void onError(String msg) {
        LogUtils.error(InitiationActivity.TAG, "请求失败");
    }
}
