/*
 * Splash listener that acts only when its animation ends. It shows textLayout and starts a
 * TypewriterTextAnimator that types "蛋壳当家" into companyText with a step value of 60, with
 * ShareEarthListener built from this listener. Start, cancel and repeat are ignored.
 */
package com.teldelio.user.ui;

import android.animation.Animator;
import android.view.View;

import com.teldelio.user.view.commonview.TypewriterTextAnimator;

class SplashAnimatorListener implements Animator.AnimatorListener {

    final SplashActivity activity;

    SplashAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still shows
        // the text and starts the typing.
        activity.textLayout.setVisibility(View.VISIBLE);
        new TypewriterTextAnimator("蛋壳当家", activity.companyText, 60,
                new ShareEarthListener(this)
        ).start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
