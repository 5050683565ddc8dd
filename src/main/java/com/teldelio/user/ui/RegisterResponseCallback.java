/*
 * Handles the server reply to a phone number check in the registration screen. The reply is parsed
 * into CtrolBean, and the bean's type together with the activity's registerType decides between
 * showing a hint and moving on to step 2, which starts the countdown and sends a check code to the
 * stored phone.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.CtrolBean;
import com.teldelio.user.utils.LogUtils;

class RegisterResponseCallback implements BaseActivity.RequestCallback {
    final NRegisterActivity activity;
    final String phone;

    RegisterResponseCallback(NRegisterActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String info, String msg, String state) {
        CtrolBean bean = null;
        // A malformed reply shows a failure toast in the catch, and since bean stays null the else
        // branch below shows a second one.
        try {
            bean = new Gson().fromJson(info, CtrolBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            this.activity.showToastMessage("请求失败");
        }
        if (bean != null) {
            // Type "1" gives a hint for registerType 0 and advances for registerType 1, while type
            // "2" reverses this, so each registerType advances on exactly one type; any other type
            // or registerType does nothing.
            if ("1".equals(bean.getType())) {
                switch (this.activity.registerType) {
                    case 0:
                        this.activity.toastText.setText(R.string.phone_hint_register);
                        this.activity.showToastResource(R.string.phone_hint_register);
                        break;
                    case 1:
                        LogUtils.error(BaseActivity.tag, info);
                        // Advancing sets step to 2 before the countdown starts and the check code
                        // is requested for phone.
                        this.activity.step = 2;
                        LogUtils.error("TAG", "显示的动态码----》" + this.activity.authDynaCodeView.getAuthCode());
                        this.activity.startCountdown();
                        this.activity.sendCheckCode(this.phone);
                        break;
                }
            } else if ("2".equals(bean.getType())) {
                switch (this.activity.registerType) {
                    case 0:
                        LogUtils.error(BaseActivity.tag, info);
                        this.activity.step = 2;
                        this.activity.startCountdown();
                        this.activity.sendCheckCode(this.phone);
                        return;
                    case 1:
                        this.activity.toastText.setText(R.string.phone_hint_text);
                        return;
                    default:
                        return;
                }
            }
        } else {
            this.activity.showToastMessage("操作失败");
        }
    }

    @Override
    public void onError(String error) {
        LogUtils.error(BaseActivity.tag, error);
    }
}
