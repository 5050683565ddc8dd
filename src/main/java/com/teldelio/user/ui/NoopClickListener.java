/*
 * A click listener that does nothing; registering it makes a view clickable while ignoring the
 * tap.
 */
package com.teldelio.user.ui;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final RobotImagesAdapter host;

    NoopClickListener(RobotImagesAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
    }
}
