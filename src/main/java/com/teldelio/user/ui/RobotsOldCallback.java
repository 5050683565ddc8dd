/*
 * Handles a reply to a control request from the older robot list. Type "1" shows the control
 * request dialog with the user's nickname. Type "0" sends a control verification with the reply's
 * code and starts the send timer. Any other type sends the verification without the timer. An
 * unparseable reply shows a failure toast.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.CtrolBean;

class RobotsOldCallback implements BaseActivity.RequestCallback {
    final RobotsOldActivity activity;

    RobotsOldCallback(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        CtrolBean ctrolBean = null;
        try {
            Gson gson = new Gson();
            ctrolBean = gson.fromJson(result, CtrolBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (ctrolBean != null) {
            if ("1".equals(ctrolBean.getType())) {
                // 没有用户信息时以空昵称绑定
                String newNickname = ctrolBean.getUserinfo() != null && ctrolBean.getUserinfo().getNickname()!=null ? ctrolBean.getUserinfo().getNickname():"";
                activity.showControlRequestDialog(newNickname);
            } else if ("0".equals(ctrolBean.getType())) {
                // Both verification paths run only while BaseActivity.currentUser is set. Without
                // a user they do nothing and show no message.
                if (BaseActivity.currentUser != null) {
                    activity.sendControlVerify(ctrolBean.getCode());
                    activity.scheduleSendTimer();
                }
            } else {
                if (BaseActivity.currentUser != null) {
                    activity.sendControlVerify(ctrolBean.getCode());
                }
            }
        } else {
            activity.showToastMessage("操作失败");
        }
    }

    @Override
    public void onError(String errMsg) {

    }
}
