/*
 * Runs when an ImageUtils operation finishes for a tapped row and launches that row's
 * remote-control screen, passing the adapter activity's username.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.ImageUtils;

class TelecontrolLaunchCallback implements ImageUtils.Callback2 {
    final ImageClickListener host;

    TelecontrolLaunchCallback(ImageClickListener host) {
        this.host = host;
    }

    @Override
    public void onFinished() {
        // The tapped row picks the screen: 0 opens TV, 1 the second TV screen, 2 air conditioning.
        // All use request code 0.
        switch (host.holder.position) {
            // The result comes back to the adapter's activity under request code 0.
            case 0:
                host.adapter.activity.startActivityForResult(new Intent(host.adapter.activity, TelecontrolTVActivity.class)
                        .putExtra("username", host.adapter.activity.username), 0);
                break;
            case 1:
                host.adapter.activity.startActivityForResult(new Intent(host.adapter.activity, TelecontrolTVTwoActivity.class)
                        .putExtra("username", host.adapter.activity.username), 0);
                break;
            // Any position other than 0, 1 or 2 matches no case, so nothing starts.
            case 2:
                host.adapter.activity.startActivityForResult(new Intent(host.adapter.activity, TelecontrolAirConditionActivity.class)
                        .putExtra("username", host.adapter.activity.username), 0);
                break;
        }
    }
}
