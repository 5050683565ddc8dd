package com.teldelio.user.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class SplashFadeRunnable implements Runnable {
    final CallStateErrorRunnable host;

    SplashFadeRunnable(CallStateErrorRunnable host) {
        this.host = host;
    }

    /**
     * Builds the splash, then fades it from fully opaque to transparent over 1200 ms before
     * finishing.
     */
    @Override
    public void run() {
        host.outer.activity.prepareSplash();
        host.outer.activity.initViews();
        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(1200);
        host.outer.activity.splashView.startAnimation(alpha);
        host.outer.activity.finish();
    }
}
