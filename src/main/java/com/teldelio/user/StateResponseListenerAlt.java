/*
 * Handles a plain JSON Volley reply with state, msg and data. The progress dialog is closed and
 * the text logged before parsing. Then state 1 delivers data to the MessageCallback, 0 shows msg
 * as a toast, and 2 shows the dialog for a login from elsewhere.
 */
package com.teldelio.user;

import android.text.TextUtils;

import com.android.volley.Response;
import com.teldelio.user.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class StateResponseListenerAlt implements Response.Listener<String>{
    final BaseActivity activity;
    final BaseActivity.MessageCallback callback;
    StateResponseListenerAlt(BaseActivity activity,BaseActivity.MessageCallback callback) {
        this.activity = activity;
        this.callback=callback;
    }
    @Override
    public void onResponse(String response) {

        activity.dismissProgressDialog();
        LogUtils.error(BaseActivity.tag,response);

        try {
            if(!TextUtils.isEmpty(response)){
                JSONObject object=new JSONObject(response);
                // getInt and getString throw JSONException when a key is absent or state is not a
                // number, which ends in the fixed failure toast. An empty reply or any state
                // beyond 0, 1 and 2 leaves only the closed dialog and the log line.
                int state=object.getInt("state");
                String msg=object.getString("msg");
                String data=object.getString("data");

                if(state==1){
                    callback.onResult(data);
                }else if(state==0){
                    activity.showToastMessage(msg);
                }else if(state==2){
                    activity.showLoggedInElsewhereDialog();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToastMessage("操作失败");
        }
    }
}
