/*
 * Handles the reply to a control request on the robot list. Type "1" shows the request prompt with
 * the controlling user's nickname, or an empty name when userinfo or nickname is missing. Type "0"
 * sends the verify code and starts the send timer, and other types only send the code. Both send
 * branches are skipped when BaseActivity.currentUser is null.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.CtrolBean;

class RobotsCtrolCallback implements BaseActivity.JsonCallback {
    private final RobotsActivity activity;

    RobotsCtrolCallback(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        CtrolBean ctrolBean = null;
        try {
            Gson gson = new Gson();
            ctrolBean = gson.fromJson(result, CtrolBean.class);
        } catch (JsonSyntaxException e) {
            // A parse failure leaves the bean null and so ends in the 操作失败 toast.
            e.printStackTrace();
        }
        if (ctrolBean != null) {
            if ("1".equals(ctrolBean.getType())) {
                activity.showControlRequest(ctrolBean.getUserinfo()!=null&&ctrolBean.getUserinfo().getNickname()!=null?ctrolBean.getUserinfo().getNickname():"");
            } else if ("0".equals(ctrolBean.getType())) {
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
    public void onError(String result) {

    }
}
