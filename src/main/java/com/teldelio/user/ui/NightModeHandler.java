/*
 * Updates the night mode settings screen whenever it gets a message. It marks settings dirty, lets
 * both timers listen for changes, and redraws the views.
 */
package com.teldelio.user.ui;

import android.os.Handler;
import android.os.Message;

class NightModeHandler extends Handler
{

    NightModeHandler(NightModeSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // The message content is never read, so every message has the same effect.
        super.handleMessage(message);
        activity.dirty = true;
        activity.dailyTimer.setCanListen(activity.dirty);
        activity.weeklyTimer.setCanListen(activity.dirty);
        activity.refreshViews();
    }

    final NightModeSettingActivity activity;
}
