package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp): receives the body as text, the
 * failure, and the upload progress, all on the main thread.
 */
public abstract class StringCallback {
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
