package com.teldelio.user.ui;

import android.view.View;

/**
 * Accepts clicks and does nothing with them.
 */
class NoopClickListener implements View.OnClickListener {
    final RobotImagesAdapter host;

    NoopClickListener(RobotImagesAdapter robotImagesAdapter) {
        this.host = robotImagesAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
