/*
 * Reports a failed login: it shows the Login_failed string as a toast, then closes the login
 * screen's progress dialog.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class LoginFailedRunnable implements Runnable {
    final LoginHxCallback callback;

    LoginFailedRunnable(LoginHxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The toast goes first and the dialog is closed after it, both on the activity held by the
        // callback.
        callback.loginActivity.showToastResource(R.string.Login_failed);
        callback.loginActivity.dismissProgressDialog();
    }
}
