/*
 * Both outcomes first dismiss the progress dialog that sendRequest may have shown, so it closes on
 * failure and on reply alike; only then does the callback run.
 */
package com.teldelio.user;

import com.teldelio.user.utils.DesUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import net.tsz.afinal.http.AjaxCallBack;

import okhttp3.Call;

/**
 * Hands the reply of BaseActivity.sendRequest, decrypted, to its AjaxCallBack.
 */
class AjaxReplyCallback extends StringCallback {
    final BaseActivity activity;
    final AjaxCallBack<String> callback;

    AjaxReplyCallback(BaseActivity activity, AjaxCallBack<String> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissProgressDialog();
        // No HTTP status reaches onError, so the code passed on is 0, with the exception's message
        // as the text.
        callback.onFailure(e, 0, e.getMessage());
    }

    @Override
    public void onResponse(String result, int id) {
        activity.dismissProgressDialog();
        callback.onSuccess(DesUtils.decrypt(result));
    }
}
