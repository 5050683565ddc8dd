/*
 * Handles the order reply for SetOrderActivity. It parses a CtrolBean and returns its bind
 * password and bind time as RESULT_OK extras, then finishes. A syntax error shows a failure toast.
 * A null bean returns with no feedback, which is what Gson gives for an empty reply. Errors are
 * ignored.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.CtrolBean;

/**
 * SetOrderActivity order request callback
 */
class SetOrderCtrolCallback implements BaseActivity.RequestCallback {
    final SetOrderActivity activity;

    SetOrderCtrolCallback(SetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        CtrolBean ctrolBean = null;
        try{
            ctrolBean = new Gson().fromJson(response, CtrolBean.class);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            activity.showToastMessage("操作失败");
            return;
        }
        if (ctrolBean == null) {
            return;
        }
        // The caller reads the results under the keys "order" and "time".
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("order", ctrolBean.getBindpwd())
                .putExtra("time", ctrolBean.getBindtime()));
        activity.finish();
    }

    @Override
    public void onError(String error) {
    }
}
