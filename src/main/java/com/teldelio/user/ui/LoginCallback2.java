/*
 * Reacts to the outcome of a chat-server login started from LoginActivity. Success requests a push
 * token, loads groups and conversations, then opens RobotsActivity; failure logs the error and
 * code and hands the rest to LoginFailedRunnable2.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.HmsPushManager;
import com.teldelio.user.utils.LogUtils;

class LoginCallback2 implements EMCallBack {
    final LoginActivity activity;

    LoginCallback2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override // com.hyphenate.EMCallBack
    public void onSuccess() {
        HmsPushManager.getInstance().getToken();
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        LogUtils.error(BaseActivity.tag, "登录环信成功login hx success....");
        this.activity.startActivity(new Intent(this.activity, RobotsActivity.class));
        // Finishing after startActivity drops the login screen from the back stack, so Back from
        // RobotsActivity does not return to it.
        this.activity.finish();
    }

    @Override // com.hyphenate.EMCallBack
    public void onError(int code, String error) {
        LogUtils.error(BaseActivity.tag, "login hx failed....>" + error + "------->" + code);
        // runOnUiThread puts the failure handling on the main thread, where view changes must run.
        this.activity.runOnUiThread(new LoginFailedRunnable2(this));
    }

    @Override // com.hyphenate.EMCallBack
    public void onProgress(int progress, String status) {
        LogUtils.error(BaseActivity.tag, "登录环信方法的onProgress");
    }
}
