/*
 * End listener for ImageUtils.bounceAnimate that matches ShrinkAnimEndListener: the optional
 * callback runs first, then ImageUtils.animating is reset to false.
 */
package com.teldelio.user.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Description : 动画结束监听
 */
final class SubtleAnimEndListener extends AnimatorListenerAdapter {
    final ImageUtils.Callback callback;

    SubtleAnimEndListener(ImageUtils.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A null callback is skipped, but the flag is still cleared afterwards.
        if (callback != null) {
            callback.onFinished();
        }
        ImageUtils.animating = false;
    }
}
