/*
 * On a successful email bind request, opens the email detail screen with type 2 and the entered
 * address, waits for a result under request code 1, and saves that address under
 * et_bind_email_value. Errors are ignored.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

class EmailBindCallback implements BaseActivity.RequestCallback {
    final EmailBindActivity activity;

    EmailBindCallback(EmailBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        activity.startActivityForResult(new Intent(activity, EmailDetailActivity.class).putExtra("type", 2).putExtra("email_value", activity.emailEdit.getText().toString()), 1);
        UserPrefs.getInstance().putValue("et_bind_email_value", activity.emailEdit.getText().toString());
    }

    @Override
    public void onError(String msg) {
    }
}
