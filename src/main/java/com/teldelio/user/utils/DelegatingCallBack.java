/*
 * Adapts an optional EMCallBack for the SDK: each of the three callbacks is forwarded unchanged
 * when a callback was supplied and ignored when it is null, so ChatHelper.logout accepts a null
 * callback.
 */
package com.teldelio.user.utils;

import com.hyphenate.EMCallBack;

class DelegatingCallBack implements EMCallBack {

    final EMCallBack callback;
    final ChatHelper helper;

    DelegatingCallBack(ChatHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String error) {
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
