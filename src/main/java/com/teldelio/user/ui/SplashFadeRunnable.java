package com.teldelio.user.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class SplashFadeRunnable implements Runnable {
    final CallStateErrorRunnable host;

    SplashFadeRunnable(CallStateErrorRunnable host) {
        this.host = host;
    }

    /**
     * Stops listening and saves the call record, then fades the screen from fully opaque to
     * transparent over 1200 ms before finishing.
     */
    @Override
    public void run() {
        host.listener.activity.removeCallStateListener();
        host.listener.activity.saveCallRecord();
        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(1200);
        host.listener.activity.splashView.startAnimation(alpha);
        host.listener.activity.finish();
    }
}
