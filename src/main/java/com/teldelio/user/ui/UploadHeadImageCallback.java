/*
 * Handles the reply to a head image upload. The body is decrypted with DesUtils and read as JSON
 * with data, msg and state fields. State "1" stores the new image address from data on the current
 * user, shows it in headImage, marks user info as updated and saves the user to preferences. Other
 * states show msg unless the state is "2", and transport errors, empty or undecryptable bodies and
 * bad JSON end in a failure toast.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class UploadHeadImageCallback extends StringCallback {
    final UserInfoActivity activity;

    UploadHeadImageCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A transport failure closes the dialog and reports that the head image change failed.
        this.activity.dismissProgressDialog();
        this.activity.showToastMessage("修改头像失败");
    }

    @Override
    public void onResponse(String result, int id) {
        LogUtils.error(BaseActivity.tag, "result: " + result);
        // The dialog is closed before any parsing, so every path below leaves it dismissed.
        this.activity.dismissProgressDialog();
        try {
            if (!TextUtils.isEmpty(result)) {
                result = DesUtils.decrypt(result);
                if (TextUtils.isEmpty(result)) {
                    this.activity.showToastMessage("操作失败");
                    return;
                }
                LogUtils.error(BaseActivity.tag, "解密的结果是==" + result);
                JSONObject json = new JSONObject(result);
                String info = null;
                String msg = null;
                if (json.has("data")) {
                    info = json.getString("data");
                }
                if (json.has("msg")) {
                    msg = json.getString("msg");
                }
                if (json.has("state")) {
                    // result is reused to hold the state; a missing state shows a failure toast
                    // and sets result to null, which still lets a non-empty msg be shown below.
                    result = json.getString("state");
                } else {
                    this.activity.showToastMessage("操作失败");
                    result = null;
                }
                if ("1".equals(result)) {
                    this.activity.isUserInfoUpdated = true;
                    BaseActivity.currentUser.setHeadico(info);
                    LogUtils.error(BaseActivity.tag, "上传后的头像地址==" + BaseActivity.currentUser.getHeadico());
                    ImageUtils.loadPicassoCircle(this.activity, info, this.activity.headImage);
                    this.activity.showToastMessage("修改头像成功");
                    // The updated currentUser is serialized with Gson and stored as the saved user
                    // info, so the stored copy matches the in-memory user.
                    UserPrefs.getInstance().setUserInfo(new Gson().toJson(BaseActivity.currentUser, NUserBean.class));
                    LogUtils.error(BaseActivity.tag, "uploadImage----userinfo---->" + UserPrefs.getInstance().getValue("userinfo"));
                } else if (!"2".equals(result) && !TextUtils.isEmpty(msg)) {
                    this.activity.showToastMessage(msg);
                }
            } else {
                this.activity.showToastMessage("操作失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToastMessage("操作失败");
        }
    }
}
