/*
 * Handles the account login response. It stores the credentials, parses the returned user into
 * BaseActivity.currentUser and preferences, and then either opens the robot list directly or
 * starts a chat-server login. It takes the first path only when the chat session is active and the
 * chat username is unchanged.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;

class LoginCallback implements BaseActivity.RequestCallback {

    final LoginActivity activity;
    final String loginAccount;
    final String loginPassword;

    LoginCallback(LoginActivity activity, String loginAccount, String loginPassword) {
        this.activity = activity;
        this.loginAccount = loginAccount;
        this.loginPassword = loginPassword;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {

        // The credentials are saved before parsing, so they are kept even when the response cannot
        // be parsed.
        UserPrefs.getInstance().setUserName(loginAccount);
        UserPrefs.getInstance().setUserPassword(loginPassword);

        NUserBean user;
        try {
            Gson gson = new Gson();
            user = gson.fromJson(data, NUserBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToastMessage("请求失败");
            return;
        }

        // A null result from Gson, for example from empty data, ends the method silently with no
        // toast and no change to currentUser.
        if (user == null)
            return;
        BaseActivity.currentUser = user;

        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setUserInfo(data);
        prefs.setHxPassword(user.getHxpassword());
        prefs.putValue("nickname", user.getNickname());//用户昵称信息
        prefs.setLoginKey(user.getLoginkey());//loginkey信息

        // 已登录环信且环信用户名没有更换时直接跳转列表页面，否则重新登录环信
        if (ChatHelper.getInstance().isLoggedIn() && user.getHxusername().equals(UserPrefs.getInstance().getHxName())) {
            UserPrefs.getInstance().setHxName(user.getHxusername());
            LogUtils.error(BaseActivity.tag, "LoginActivity页面跳转到列表");
            activity.startActivity(new Intent(activity, RobotsActivity.class));
            activity.finish();
        } else {//没有登录过环信或者更换了环信的用户名
            UserPrefs.getInstance().setHxName(user.getHxusername());
            activity.loginHuanxin(user.getHxusername(), user.getHxpassword());
            LogUtils.error(BaseActivity.tag, "LoginActivity登录环信");
        }
    }

    @Override
    public void onError(String message) {

        LogUtils.error(BaseActivity.tag, message);
        // Every error is logged, but the toast appears only for a non-empty message.
        if (!TextUtils.isEmpty(message)) {
            activity.showToastMessage(message);
        }
    }
}
