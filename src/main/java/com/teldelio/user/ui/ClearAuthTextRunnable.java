/*
 * Clears the text field in the monitor callback's holder and blanks the stored ALL_SCENE_KEY
 * preference, so the screen and the saved value agree.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.UserPrefs;

class ClearAuthTextRunnable implements Runnable {
    final MonitorCallback owner;

    ClearAuthTextRunnable(MonitorCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.holder.editText.setText("");
        UserPrefs.getInstance().putValue(MonitoringActivity.ALL_SCENE_KEY, "");
    }
}
