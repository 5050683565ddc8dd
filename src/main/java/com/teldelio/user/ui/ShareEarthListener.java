package com.teldelio.user.ui;

import com.teldelio.user.view.commonview.TextPlayer;

class ShareEarthListener implements TextPlayer.JumpCallback {

    ShareEarthListener(ShareRunnable sharerunnable) {
        outer = sharerunnable;
    }

    /**
     * Each share click starts a new TextPlayer with LoginJumpListener as its jump callback.
     */
    @Override
    public void onShareClick() {
        (new TextPlayer("\u7ED9   \u7231   \u5BB6   \u7684   \u5730   \u7403   \u4EBA", outer.activity.context, 50, new LoginJumpListener(this))).start();
    }

    final ShareRunnable outer;
}
