/*
 * Receives the string result of a WebView script evaluation for its host runnable and does nothing
 * with it.
 */
package com.teldelio.user.ui;

import android.webkit.ValueCallback;

/**
 * 监听脚本回调
 */
class WebScriptCallback implements ValueCallback<String> {
    final JsEggUploadRunnable host;

    WebScriptCallback(JsEggUploadRunnable host) {
        this.host = host;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
