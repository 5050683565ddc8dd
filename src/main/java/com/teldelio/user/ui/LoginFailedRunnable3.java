/*
 * Hides the login activity's progress dialog, then shows the R.string.Login_failed message through
 * showToastResource.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class LoginFailedRunnable3 implements Runnable {
    final LoginHxCallback2 owner;
    LoginFailedRunnable3(LoginHxCallback2 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.activity.dismissProgressDialog();
        owner.activity.showToastResource(R.string.Login_failed);
    }
}
