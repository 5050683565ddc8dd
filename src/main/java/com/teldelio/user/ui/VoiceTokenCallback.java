/*
 * Handles the token response for the audio list screen. Code 200 stores the token and id from the
 * data object, saves them, and loads the album's audio list. Code 560 makes the activity register
 * the device, and any other code is ignored. Malformed JSON or a missing field shows a
 * load-failure toast.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

//语音令牌回调
class VoiceTokenCallback extends StringCallback {
    final YFAudioListActivity activity;

    VoiceTokenCallback(YFAudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.error(BaseActivity.tag, "result--->" + response);
        try {
            JSONObject jsonObj = new JSONObject(response);
            int code = jsonObj.getInt("code");
            switch (code) {
                case 200:
                    // Both fields must exist in data; a missing one throws JSONException and ends
                    // in the toast below.
                    activity.token = jsonObj.getJSONObject("data").getString("tokenNew");
                    activity.idYF = jsonObj.getJSONObject("data").getString("id");
                    activity.saveToken(activity.idYF, activity.token);
                    //加载音频列表
                    activity.loadAudioList(true, activity.albumName);
                    break;
                case 560:
                    activity.registerDevice();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToastMessage("加载失败");
        }


    }

    /**
     * Network errors are ignored, so no failure is shown in that case.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
