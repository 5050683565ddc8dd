/*
 * End listener for ImageUtils.shakeAnimate: it runs the optional callback, then clears
 * ImageUtils.animating so the next press animation can start.
 */
package com.teldelio.user.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ShrinkAnimEndListener extends AnimatorListenerAdapter {
    final ImageUtils.Callback callback;

    ShrinkAnimEndListener(ImageUtils.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (callback != null) {
            callback.onFinished();
        }
        // Cleared after the callback, so an animation started from inside onFinished is still
        // dropped.
        ImageUtils.animating = false;
    }
}
