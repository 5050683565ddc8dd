/*
 * Handles a pattern entered on a Lock9View. It checks the username field first, then the password
 * length, and calls loginByNinePsd with the untrimmed username only when both checks pass.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.view.commonview.Lock9View;

class NinePsdInputListener2
    implements Lock9View.OnPasswordEnteredListener {

    public void onPasswordEntered(String password) {
        String username = activity.usernameEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            activity.showToastMessage("用户名不能为空");
            return;
        }
        // The length counts characters in the entered password string. For example, 3 characters
        // show the toast and stop, while 4 or more go on to log in.
        if (password.length() < 4) {
            activity.showToastMessage("密码不能小于四位");
            return;
        } else {
            activity.loginByNinePsd(username, password);
            return;
        }
    }

    NinePsdInputListener2(LoginNinePsdActivity activity) {
        this.activity = activity;
    }

    final LoginNinePsdActivity activity;
}
