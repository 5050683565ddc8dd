/*
 * Forwards each click to the activity's toggleSpeaker and keeps no state of its own.
 */
package com.teldelio.user.ui;

import android.view.View;

class NetCtrolSingleScreenClickListener implements View.OnClickListener {
    final NetCtrolSingleScreenActivity activity;

    NetCtrolSingleScreenClickListener(NetCtrolSingleScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSpeaker();
    }
}
