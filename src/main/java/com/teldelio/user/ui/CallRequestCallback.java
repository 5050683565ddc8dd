/*
 * Handles the HTTP string response of a request made from the call screen. It dismisses the
 * progress dialog, decrypts the body with DesUtils, and reads state, msg and data from the JSON.
 * It then routes the outcome to the caller's RequestCallback, an alert or a toast. With a null
 * callback, a response only logs and dismisses the dialog.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CallRequestCallback extends StringCallback {
   final BaseActivity.RequestCallback callback;
   final boolean showErrorToast;
   final CallActivity activity;

   CallRequestCallback(CallActivity activity, BaseActivity.RequestCallback callback, boolean showErrorToast) {
      this.activity = activity;
      this.callback = callback;
      this.showErrorToast = showErrorToast;
   }

   /**
    * A network failure reports a fixed "request failed, please try again later" message to the
    * callback, not the exception text.
    */
   @Override
   public void onError(Call call, Exception e, int id) {
      this.activity.dismissProgressDialog();
      if(this.callback != null) {
         this.callback.onError("请求失败，请稍后重试");
      }

   }

   @Override
   public void onResponse(String response, int id) {
      LogUtils.error(CallActivity.TAG, "2result: " + response);
      this.activity.dismissProgressDialog();
      if(this.callback != null) {
         try {
            LogUtils.error(CallActivity.TAG, "解密前结果--->" + response + "<-------");
            // An empty body shows a toast and returns without calling the callback. An empty
            // decryption result instead goes to onError.
            if(TextUtils.isEmpty(response)) {
               this.activity.showToast("操作失败");
               return;
            }

            String decrypted = DesUtils.decrypt(response);
            if(TextUtils.isEmpty(decrypted)) {
               if(this.callback != null) {
                  this.callback.onError("操作失败");
               }
               return;
            }

            JSONObject json = new JSONObject(decrypted);
            LogUtils.error(CallActivity.TAG, "解密结果==" + decrypted);
            String data;
            // Each of data, msg and state is null when its key is absent from the decrypted JSON.
            if(json.has("data")) {
               data = json.getString("data");
            } else {
               data = null;
            }

            String msg;
            if(json.has("msg")) {
               msg = json.getString("msg");
            } else {
               msg = null;
            }

            String state;
            if(json.has("state")) {
               state = json.getString("state");
            } else {
               state = null;
            }

            // State "1" is the only success. State "2" shows msg in an alert and skips the
            // callback. Any other state reaches onError only when msg is non-empty, so a missing
            // or empty msg ends silently. For example, {"state":"0","msg":"x"} calls onError("x")
            // and, when showErrorToast is set, also toasts "x".
            if("1".equals(state)) {
               this.callback.onSuccess(data, msg, state);
            } else if("2".equals(state)) {
               this.activity.showAlert(msg);
            } else if(!TextUtils.isEmpty(msg)) {
               LogUtils.error(CallActivity.TAG, "state----》" + state + "--msg-->" + msg);
               this.callback.onError(msg);
               if(this.showErrorToast) {
                  this.activity.showToast(msg);
               }
            }
         } catch (JSONException e) {
            // Decrypted text that is not valid JSON is reported with a fixed failure message.
            this.callback.onError("操作失败");
            e.printStackTrace();
            if(this.callback != null) {
               this.callback.onError("操作失败");
            }
         }
      }

   }
}
