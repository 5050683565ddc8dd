/*
 * Handles the reply to an HTTP request made from AboutEggrobotActivity. It closes the progress
 * dialog, decrypts the body with DesUtils and reads the optional "data", "msg" and "state" keys
 * from the resulting JSON object. On state "1" it stores data as the robot's head image and draws
 * it into headImage. Network errors and empty or undecryptable replies end in the same "操作失败"
 * toast.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class AboutEggrobotCallback4 extends StringCallback {

    final AboutEggrobotActivity activity;

    AboutEggrobotCallback4(AboutEggrobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissProgressDialog();
        activity.showToastMessage("操作失败");
    }

    @Override
    public void onResponse(String result, int id) {
        LogUtils.error(BaseActivity.tag, "result: " + result);
        // The dialog is closed before any check, so every later path leaves it closed, including
        // the early returns and a JSON parse error.
        activity.dismissProgressDialog();
        try {
            if (TextUtils.isEmpty(result)) {
                activity.showToastMessage("操作失败");
                return;
            }
            // The body arrives encrypted, and only the decrypted text is parsed. If decryption
            // gives an empty string, the reply is treated as a failure.
            result = DesUtils.decrypt(result);
            if (TextUtils.isEmpty(result)) {
                activity.showToastMessage("操作失败");
                return;
            } else {
                LogUtils.error(BaseActivity.tag, "解密的结果是==" + result);
            }
            JSONObject json = new JSONObject(result);
            // Each key is optional, and a missing key leaves its variable null. A null state
            // matches neither "1" nor "2", so it falls to the msg branch.
            String data = null;
            if(json.has("data")){
                data = json.getString("data");
            }
            String msg = null;
            if(json.has("msg")){
                msg = json.getString("msg");
            }
            String state = null;
            if(json.has("state")){
                state = json.getString("state");
            }
            // "1": store the new head image URL and set headImageChanged. "2": return without a
            // message. Anything else shows msg only if it is non-empty.
            if("1".equals(state)){
                // The flag is set on the activity so that other code can tell the head image was
                // replaced during this screen.
                activity.headImageChanged = true;
                activity.robotBean.setHeadico(data);
                ImageUtils.loadPicassoCircle(activity,data,activity.headImage);
                activity.showToastMessage("修改头像成功");
            }else if("2".equals(state))
                return;
            else{
                if (!TextUtils.isEmpty(msg)) {
                    activity.showToastMessage(msg);
                    return;
                }
            }
        } catch (JSONException e) {
            // Malformed decrypted text is only printed. The user sees no toast, and the dialog was
            // already closed at the top.
            e.printStackTrace();
        }
    }
}
