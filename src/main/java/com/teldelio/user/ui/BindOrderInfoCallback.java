/*
 * Parses the bound-account response with Gson into a UserOrderClass and shows its bind time and
 * bind password, with "未设置" ("not set") standing in for empty values. The visibility of clipView
 * follows the password text.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.UserOrderClass;

/**
 * 绑定账户-绑定的机器人信息回调
 */
class BindOrderInfoCallback implements BaseActivity.RequestCallback {
    final BindOrderActivity activity;

    BindOrderInfoCallback(BindOrderActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        UserOrderClass uoc = null;
        // If parsing fails or yields null, the method returns and the views keep their old text.
        try {
            uoc = new Gson().fromJson(data, UserOrderClass.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if(uoc==null){
            return;
        }
        activity.bindOrderDateView.setText(TextUtils.isEmpty(uoc.getBindtime().toString()) ? "未设置" : uoc.getBindtime().toString());
        activity.bindOrderValueView.setText(TextUtils.isEmpty(uoc.getBindpwd().toString()) ? "未设置" : uoc.getBindpwd().toString());
        // The check reads the text that was just set, so an empty password shows "未设置" and hides
        // clipView.
        activity.clipView.setVisibility(activity.bindOrderValueView.getText().toString().equals("未设置") ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onError(String msg) {

    }
}
