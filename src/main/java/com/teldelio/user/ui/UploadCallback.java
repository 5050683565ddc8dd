/*
 * Tracks a file upload for UserResourceActivity. Progress goes to the UI thread through
 * UploadProgressRunnable, and errors show a poor-network toast. The response is decrypted with
 * DesUtils and read as JSON, and when state is "1" the resource list is reloaded from page 1. The
 * progress dialog is dismissed on both the error path and the response path.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件监听回调。
 */
class UploadCallback extends StringCallback {
    final UserResourceActivity activity;

    UploadCallback(UserResourceActivity activity) {
        this.activity = activity;
    }

    /**
     * 上传进度
     */
    @Override
    public void inProgress(float progress, long total, int id) {
        //实现展示进度
        super.inProgress(progress, total, id);
        // The progress value is handed to UploadProgressRunnable, and runOnUiThread runs it on the
        // UI thread.
        this.activity.runOnUiThread(new UploadProgressRunnable(this, progress));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        this.activity.showToastMessage("网络质量差，请不要上传过大的文件");
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.error(BaseActivity.tag, "result: " + response);
        this.activity.dismissProgressDialog();

        try {
            // An empty body or an empty decrypted string both show 操作失败 (operation failed).
            if (!TextUtils.isEmpty(response)) {
                String decrypted = DesUtils.decrypt(response);
                if (TextUtils.isEmpty(decrypted)) {
                    this.activity.showToastMessage("操作失败");
                } else {
                    LogUtils.error(BaseActivity.tag, "解密的结果是==" + decrypted);
                    JSONObject json = new JSONObject(decrypted);
                    if (json.has("data")) {
                        json.getString("data");
                    }

                    // msg and state stay null when their keys are absent; a missing state skips
                    // the reload, and showToastMessage then receives null.
                    String msg = null;
                    if (json.has("msg")) {
                        msg = json.getString("msg");
                    }

                    String state = null;
                    if (json.has("state")) {
                        state = json.getString("state");
                    }

                    // State "1" clears pageResources, resets page to 1 and calls loadData(false,
                    // "1", "0"); the message toast is shown whatever the state.
                    if ("1".equals(state)) {
                        if (this.activity.pageResources != null) {
                            this.activity.pageResources.clear();
                        }

                        this.activity.page = 1;
                        this.activity.loadData(false, "" + this.activity.page, "0");
                    } else if ("2".equals(state)) ;

                    this.activity.showToastMessage(msg);
                }
            } else {
                this.activity.showToastMessage("操作失败");
            }
        } catch (JSONException e) {
            // A body that decrypts but is not valid JSON prints the trace and shows the generic
            // failure toast.
            e.printStackTrace();
            this.activity.showToastMessage("操作失败");
        }

    }
}
