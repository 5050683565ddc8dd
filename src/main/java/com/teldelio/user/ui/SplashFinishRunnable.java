/*
 * Ends the activity reached through owner.host.activity. It saves the call record, starts an 800
 * ms fade of root_layout from opaque to transparent, then finishes the activity.
 */
package com.teldelio.user.ui;

import android.view.animation.AlphaAnimation;

import com.teldelio.user.R;

class SplashFinishRunnable implements Runnable {
    final CallErrorRunnable3 owner;

    SplashFinishRunnable(CallErrorRunnable3 callerrorrunnable) {
        owner = callerrorrunnable;
    }

    @Override
    public void run() {

        //保存通话记录
        owner.host.activity.saveCallRecord();
        //透明度 1 -> 0
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(800);
        owner.host.activity.findViewById(R.id.root_layout).startAnimation(alpha);
        owner.host.activity.finish();


    }
}
