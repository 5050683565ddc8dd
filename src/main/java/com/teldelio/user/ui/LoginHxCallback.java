/*
 * Receives the result of the chat-service login started by the login screen. On success it fetches
 * the push token, loads groups and conversations, opens the robot list and closes the login
 * screen. On error it logs the message and code, then posts a failure runnable to the UI thread.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.HmsPushManager;
import com.teldelio.user.utils.LogUtils;

class LoginHxCallback implements EMCallBack {
    final LoginActivity loginActivity;

    LoginHxCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onError(int code, String error) {
        LogUtils.error(BaseActivity.tag, "loginHXHand failed....>" + error + "-------->" + code);
        // Failure handling is posted to the UI thread instead of running on the thread that
        // delivered the callback.
        loginActivity.runOnUiThread(new LoginFailedRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        LogUtils.error(BaseActivity.tag, "登录环信方法的onProgress");
    }

    @Override
    public void onSuccess() {
        HmsPushManager.getInstance().getToken();
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        LogUtils.error(BaseActivity.tag, "登录环信成功login hx success....");
        loginActivity.startActivity(new Intent(loginActivity, RobotsActivity.class));
        loginActivity.finish();
    }
}
