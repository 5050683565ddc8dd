/*
 * Passes an upload message into the page by calling receiveEggUploadMsg in the activity's WebView.
 */
package com.teldelio.user.ui;

import android.annotation.TargetApi;

import org.json.JSONObject;

/**
 * 蛋壳上传
 */
class JsEggUploadRunnable implements Runnable {
    final EggWebviewActivity.EggMessageReceiver bridge;
    final String message;

    JsEggUploadRunnable(EggWebviewActivity.EggMessageReceiver bridge, String message) {
        this.bridge = bridge;
        this.message = message;
    }

    /**
     * evaluateJavascript needs API 19. Quoting turns the message into a valid script string, even
     * when it contains quotes or newlines.
     */
    @TargetApi(19)
    @Override
    public void run() {
        // 消息作为转义后的字符串字面量传入脚本
        bridge.activity.webView.evaluateJavascript("javascript:receiveEggUploadMsg(" + JSONObject.quote(message) + ")",new WebScriptCallback(this));
    }
}
