/*
 * Handles the login reply for LoginNinePsdActivity by parsing it into a LoginResponseBean and
 * storing the user in a static field and in UserPrefs. It then calls the activity's loginHuanxin
 * with the user's hx name and password.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.LoginResponseBean;
import com.teldelio.user.bean.UserBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;

class LoginResponseCallback implements BaseActivity.MessageCallback {
    final LoginNinePsdActivity activity;

    LoginResponseCallback(LoginNinePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String data) {
        LogUtils.error(BaseActivity.tag, data);
        LoginResponseBean responseBean;
        try {
            // Only a JSON syntax error is caught; it shows the operation-failed toast and returns
            // before anything is stored.
            responseBean = new Gson().fromJson(data, LoginResponseBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            activity.showToastMessage("操作失败");
            return;
        }

        UserBean userBean = responseBean.getUserInfo();
        // currentUser is static on BaseActivity, so every screen in the process sees this user,
        // and a JSON copy is also written to UserPrefs.
        BaseActivity.currentUser = userBean;
        UserPrefs.getInstance().setUserInfo(new Gson().toJson(userBean));
        UserPrefs.getInstance().setLoginKey(userBean.getLoginKey());
        UserPrefs.getInstance().setHxName(userBean.getHxUserName());
        UserPrefs.getInstance().setHxPassword(userBean.getPassword());
        UserPrefs.getInstance().putValue("nickname", userBean.getNickname());
        // The chat login starts only after all prefs are written, so anything it triggers can
        // already read the new login key and names.
        activity.loginHuanxin(userBean.getHxUserName(), userBean.getHxPassword());
    }
}
