package com.teldelio.user.ui;

import com.teldelio.user.view.commonview.TypewriterTextAnimator;

class ShareEarthListener implements TypewriterTextAnimator.JumpCallback {

    ShareEarthListener(SplashAnimatorListener outer) {
        this.outer = outer;
    }

    /**
     * Once the company name is written, writes the tagline with LoginJumpListener as its jump
     * callback.
     */
    @Override
    public void onJump() {
        (new TypewriterTextAnimator("\u7ED9   \u7231   \u5BB6   \u7684   \u5730   \u7403   \u4EBA", outer.activity.intText, 50, new LoginJumpListener(this))).start();
    }

    final SplashAnimatorListener outer;
}
