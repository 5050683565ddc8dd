/*
 * Handles the server reply to an avatar upload. The progress dialog is dismissed in both outcomes,
 * and the reply is decrypted with DesUtils and parsed as JSON. On state "1", the returned image
 * address becomes the current user's avatar, is drawn into the activity's head view and is saved
 * to UserPrefs as Gson JSON. A network error, an empty reply, an empty decrypt result or a JSON
 * error each ends in a failure toast.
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

/**
 * 上传图片返回结果解析
 */
class AvatarUploadCallback extends StringCallback {
    final RobotsActivity activity;

    AvatarUploadCallback(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissProgressDialog();
        activity.showToastMessage("修改头像失败");
    }

    @Override
    public void onResponse(String result, int i) {
        LogUtils.error(BaseActivity.tag, "result: " + result);
        activity.dismissProgressDialog();
        try {
            if (!TextUtils.isEmpty(result)) {
                // An empty decrypt result counts as failure and stops before any JSON parsing.
                result = DesUtils.decrypt(result);
                if (TextUtils.isEmpty(result)) {
                    activity.showToastMessage("操作失败");
                    return;
                }
                LogUtils.error(BaseActivity.tag, "解密的结果是==" + result);
                JSONObject object = new JSONObject(result);
                String data = null;
                String desc = null;
                String state = null;
                // Each field is optional, so a missing data or msg stays null.
                if (object.has("data")) {
                    data = object.getString("data");
                }
                if (object.has("msg")) {
                    desc = object.getString("msg");
                }
                if (object.has("state")) {
                    state = object.getString("state");
                } else {
                    // Execution continues after this toast. With state null the success branch is
                    // skipped, but a non-empty msg is still shown by the branch below.
                    activity.showToastMessage("操作失败");
                }
                if ("1".equals(state)) {
                    //返回data为上传后的头像地址
                    BaseActivity.currentUser.setHeadico(data);
                    LogUtils.error(BaseActivity.tag, "上传后的头像地址==" + BaseActivity.currentUser.getHeadico());
                    //可以使用刚返回的头像地址
                    ImageUtils.loadPicassoCircle(activity, data, activity.headImageView);
                    activity.showToastMessage("修改头像成功");
                    //更新当前用户信息
                    UserPrefs.getInstance().setUserInfo(new Gson().toJson(BaseActivity.currentUser, NUserBean.class));
                    LogUtils.error(BaseActivity.tag, "uploadImage----userinfo---->" + UserPrefs.getInstance().getValue("userinfo"));
                } else if (!"2".equals(state) && !TextUtils.isEmpty(desc)) {
                    activity.showToastMessage(desc);
                }
            } else {
                activity.showToastMessage("操作失败");
            }
        } catch (JSONException e) {
            // A JSON error is printed, and the user sees a failure message.
            e.printStackTrace();
            activity.showToastMessage("操作失败");
        }
    }
}
