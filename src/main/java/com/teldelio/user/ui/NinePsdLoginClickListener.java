package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the gesture-password login for the phone typed in, with request code 2: its RESULT_OK
 * opens the robot list in LoginActivity's onActivityResult.
 */
class NinePsdLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    NinePsdLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, LoginNinePsdActivity.class)
                .putExtra("uname", activity.usernameEdit.getText().toString().trim()), 2);
    }
}
