package com.teldelio.user.ui;

import android.animation.ValueAnimator;

/**
 * Updates the skip button every countdown tick.
 */
class SplashCountdownListener implements ValueAnimator.AnimatorUpdateListener {

    final SplashActivity activity;

    SplashCountdownListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Assumes an int animator; any other value type fails the cast.
        Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
        // At 0 the label is not updated and openLogin runs. At 3 the label reads
        // "3  跳过".
        if (animatedValue == 0) {
            activity.openLogin();
        } else {
            activity.jumpButton.setText(animatedValue + "  跳过");
        }
    }
}
