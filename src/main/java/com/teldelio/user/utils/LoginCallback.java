/*
 * Result handler for the chat login. Failure and progress only write log lines. Success loads all
 * groups and conversations into the SDK client, so they are available after login.
 */
package com.teldelio.user.utils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class LoginCallback implements EMCallBack {
    final ChatHelper helper;
    LoginCallback(ChatHelper helper) {
        this.helper=helper;
    }

    @Override
    public void onError(int code, String error) {
        LogUtils.error("HXHelper","login hx failed....>"+error);
    }

    @Override
    public void onProgress(int progress, String status) {
        LogUtils.error("HXHelper","登录环信方法的onProgress");
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();

        LogUtils.error("HXHelper","HXHelper登录环信成功"+"login hx success....");
    }
}
