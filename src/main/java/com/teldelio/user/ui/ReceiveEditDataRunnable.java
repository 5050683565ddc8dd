/*
 * Pushes a course bean into the page in the activity's WebView by calling its receiveEditData
 * function; uses evaluateJavascript, which needs KitKat.
 */
package com.teldelio.user.ui;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.gson.Gson;
import com.teldelio.user.bean.CourseBean;

class ReceiveEditDataRunnable implements Runnable {
    final EggWebviewActivity activity;
    final CourseBean bean;

    ReceiveEditDataRunnable(EggWebviewActivity activity, CourseBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void run() {
        Gson gson = new Gson();
        // Gson runs twice: first the bean becomes JSON, then that text becomes a quoted, escaped
        // string literal, so the page receives the JSON as a string.
        activity.webView.evaluateJavascript("javascript:receiveEditData(" + gson.toJson(gson.toJson(bean)) + ")",
                new EmptyValueCallback(this));
    }
}
