/*
 * Result listener for scene-game messages that hands each outcome to the UI thread. It posts
 * OwnerRefreshRunnable on success and RefreshTask on error, and does not pass on the error code or
 * text.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

/**
 * 场景游戏消息发送回调，结果在UI线程处理
 */
class SceneGameCallback implements MessageSender.MessageSendListener {

    final SceneGameActivity activity;

    SceneGameCallback(SceneGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new OwnerRefreshRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(new RefreshTask(this));
    }
}
