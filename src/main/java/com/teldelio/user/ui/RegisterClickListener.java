/*
 * Opens NRegisterActivity from LoginActivity with the extra "type" set to 1, for a result under
 * request code 1, so the outcome returns to LoginActivity's result handling.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, NRegisterActivity.class).putExtra("type", 1), 1);
    }
}
