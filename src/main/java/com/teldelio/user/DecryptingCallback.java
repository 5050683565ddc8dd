/*
 * Handles the reply of an OkHttp string call whose body is encrypted. The text is decrypted with
 * DesUtils and parsed as a JSON object, and its state, msg and data fields are passed on to the
 * activity and the optional RequestCallback. State "1" goes to onSuccess, "2" to the activity's
 * state message, and any other state with a message goes to onError, with a toast when showToast
 * is set. While a callback is present, every outcome also dismisses the activity's progress
 * dialog.
 */
package com.teldelio.user;

import android.text.TextUtils;

import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class DecryptingCallback extends StringCallback{
    final BaseActivity activity;
    final BaseActivity.RequestCallback callback;
    /**
     * Governs the toast only for failure messages from the server; an empty reply is toasted
     * either way.
     */
    final boolean showToast;

    DecryptingCallback(BaseActivity activity, BaseActivity.RequestCallback callback, boolean showToast) {
        this.activity=activity;
        this.callback=callback;
        this.showToast=showToast;
    }

    /**
     * The call itself failed, so nothing is decrypted and a fixed retry message goes to the
     * callback.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissProgressDialog();
        if(callback!=null){
            callback.onError("请求失败，请稍后重试");
        }
    }

    /**
     * With no callback the reply is only logged, and the progress dialog is left open.
     */
    @Override
    public void onResponse(String result, int id) {
        LogUtils.error(BaseActivity.tag, "1result: "+result);
        if(callback!=null){
            try {
                LogUtils.error(BaseActivity.tag,"返回的数据解密前=="+result);
                if(!TextUtils.isEmpty(result)){
                    // Decryption that yields null or empty text counts as a failed operation and
                    // ends handling here.
                    String res=DesUtils.decrypt(result);
                    if(TextUtils.isEmpty(res)){
                        activity.dismissProgressDialog();
                        if( callback!=null){
                            callback.onError("操作失败");
                        }
                        return;
                    }

                    JSONObject object= new JSONObject(res.trim());
                    LogUtils.error(BaseActivity.tag,"解密的结果是=="+res);
                    // Absent keys leave their variable null; getString renders a number as text,
                    // so a numeric state 1 still equals "1".
                    String data=null;
                    if(object.has("data"))
                        data=object.getString("data");

                    String msg=null;
                    if(object.has("msg"))
                        msg=object.getString("msg");


                    String state=null;
                    if(object.has("state"))
                        state=object.getString("state");

                    if("1".equals(state)){//1成功，0失败，2登录异常
                        callback.onSuccess(data,msg,state);
                    }else if("2".equals(state)){
                        activity.showStateMessage(msg);
                    }else{
                        // A failure without a message reaches neither the callback nor a toast.
                        if(!TextUtils.isEmpty(msg)){
                            callback.onError(msg);
                            if(showToast)
                                activity.showToastMessage(msg);
                        }
                    }
                    activity.dismissProgressDialog();

                }else{
                    activity.dismissProgressDialog();
                    callback.onError("操作失败");
                    activity.showToastMessage("操作失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.dismissProgressDialog();
                if( callback!=null){
                    callback.onError("操作失败");
                }
            }
        }
    }


}
