/*
 * Callback for a sex update request. On success it sets the new value on the shared current user,
 * shows it and saves the user as JSON to preferences. On error it shows a failure message.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;

class SexUpdateCallback implements BaseActivity.RequestCallback {
    final UserInfoActivity activity;
    final String sex;

    SexUpdateCallback(UserInfoActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        BaseActivity.currentUser.setSex(sex);
        activity.sexText.setText(sex);
        LogUtils.error(BaseActivity.tag, "性别修改为----"+sex);
        // The whole current user is serialized, so the stored user info matches the in-memory
        // object after the change.
        String json = new Gson().toJson(BaseActivity.currentUser, NUserBean.class);
        // 同步信息到本地去设置
        UserPrefs.getInstance().setUserInfo(json);
        LogUtils.error(BaseActivity.tag, "fixUserInfoSex----userinfo---->"+ UserPrefs.getInstance().getValue("userinfo"));
    }

    @Override
    public void onError(String error) {
        activity.showToastMessage("修改失败");
    }
}
