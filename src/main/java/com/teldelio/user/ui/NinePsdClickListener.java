package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the setting of the gesture password from the user's profile.
 */
class NinePsdClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    NinePsdClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NinePsdActivity.class));
    }
}
