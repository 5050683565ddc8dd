/*
 * Handles the reply to a registration request. On success it logs any non-empty data, stores the
 * username and password in UserPrefs and finishes NRegisterActivity. On error it only logs the
 * message.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;

class RegisterCallback2 implements BaseActivity.RequestCallback {
    @Override
    public void onSuccess(String data,String msg,String state) {
        // Data is logged only when it is not empty.
        if(!TextUtils.isEmpty(data))
            LogUtils.error(BaseActivity.tag, data );
        // Stores the credentials given at construction, not values from the callback, then
        // closes the registration screen.
        UserPrefs.getInstance().setUserName(username);
        UserPrefs.getInstance().setUserPassword(password);
        activity.finish();
    }

    @Override
    public void onError(String msg) {
        // An error leaves the registration screen open, and no credentials are stored.
        LogUtils.error(BaseActivity.tag, msg );
    }
    final NRegisterActivity activity;
    final String username;
    final String password;
    RegisterCallback2(NRegisterActivity activity,String username,String password){
        this.activity=activity;
        this.username=username;
        this.password=password;
    }

}
