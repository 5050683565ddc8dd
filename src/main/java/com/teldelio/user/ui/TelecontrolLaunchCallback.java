package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.ImageUtils;

/**
 * When the image step finishes, opens the remote-control screen that matches the adapter type.
 */
class TelecontrolLaunchCallback implements ImageUtils.Callback2 {
    final ImageClickListener host;

    TelecontrolLaunchCallback(ImageClickListener host) {
        this.host = host;
    }

    @Override
    public void onFinished() {
        // Type 0 opens TV, 1 the second TV screen, 2 air conditioning; other values open nothing.
        // All use request code 0.
        switch (host.adapter.type) {
            case 0:
                host.owner.activity.startActivityForResult(new Intent(host.owner.activity, TelecontrolTVActivity.class)
                        .putExtra("username", host.owner.activity.username), 0);
                break;
            case 1:
                host.owner.activity.startActivityForResult(new Intent(host.owner.activity, TelecontrolTVTwoActivity.class)
                        .putExtra("username", host.owner.activity.username), 0);
                break;
            case 2:
                host.owner.activity.startActivityForResult(new Intent(host.owner.activity, TelecontrolAirConditionActivity.class)
                        .putExtra("username", host.owner.activity.username), 0);
                break;
        }
    }
}
