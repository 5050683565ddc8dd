package com.teldelio.user.utils;

import com.hyphenate.EMCallBack;

/**
 * Passes each logout event through to the caller's callback. With a null callback every event is
 * dropped.
 */
class DelegatingCallBack implements EMCallBack {

    final EMCallBack callback;
    final ChatHelper helper;

    DelegatingCallBack(ChatHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null) {
            callback.onError(i, s);
        }
    }

    @Override
    public void onProgress(int i, String s) {
        if (callback != null) {
            callback.onProgress(i, s);
        }
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
