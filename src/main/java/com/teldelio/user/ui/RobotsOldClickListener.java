package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the user's head image opens the user info screen; request code 6 refreshes the head
 * image and nickname on return.
 */
class RobotsOldClickListener implements View.OnClickListener {
    final RobotsOldActivity activity;

    RobotsOldClickListener(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, UserInfoActivity.class), 6);
    }
}
