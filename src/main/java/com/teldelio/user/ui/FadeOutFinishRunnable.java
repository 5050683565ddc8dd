package com.teldelio.user.ui;

import android.view.animation.AlphaAnimation;

class FadeOutFinishRunnable implements Runnable {
    final CallErrorRunnable5 holder;

    FadeOutFinishRunnable(CallErrorRunnable5 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.holder.activity.saveCallRecord();
        // Fades the view from opaque to transparent over 800 ms. Saving the record and finish run in the
        // same pass.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
        alphaAnimation.setDuration(800);
        holder.holder.activity.rootLayout.startAnimation(alphaAnimation);
        holder.holder.activity.finish();
    }
}
