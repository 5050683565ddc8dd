/*
 * On success, marks the shared current user's email as not activated and opens
 * PromptDialogActivity with the server message and a prompt to bind an email. Errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class ChooseWayCallback implements BaseActivity.RequestCallback {

    final ChooseWayActivity activity;

    ChooseWayCallback(ChooseWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {

        // currentUser is a static field on BaseActivity, so every screen that reads it sees this
        // change.
        BaseActivity.currentUser.setEmail_activate(0);

        PromptDialogActivity.launch(activity, msg, "为了您的账户安全请绑定邮箱", false, 5);
    }

    @Override
    public void onError(String msg) {

    }
}
