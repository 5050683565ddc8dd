package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

/**
 * Only logs the outcome under TAG; neither success nor failure changes the activity's state.
 */
class CognitiveResultListener implements BaseActivity.RequestCallback {
        final CognitiveEnlightenActivity activity;

        CognitiveResultListener(CognitiveEnlightenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String data, String msg, String state) {
            LogUtils.error(CognitiveEnlightenActivity.TAG, "结果： " + data);
        }

        @Override
        public void onError(String msg) {
            LogUtils.error(CognitiveEnlightenActivity.TAG, "请求失败");
        }
    }
