/*
 * When clicked, runs the shake animation on the view and passes it a ReloadCallback2 that holds
 * this listener, which gives it access to the robots activity.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.ImageUtils;

class RobotsClickListener implements View.OnClickListener {
    final RobotsActivity activity;
    RobotsClickListener(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageUtils.shakeAnimate(view, new ReloadCallback2(this));
    }
}
