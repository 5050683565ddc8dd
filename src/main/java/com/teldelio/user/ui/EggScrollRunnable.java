/*
 * Scrolls EggActionActivity's order scroll view all the way down, so its last rows come into view.
 */
package com.teldelio.user.ui;

import android.view.View;

class EggScrollRunnable implements Runnable {
    final EggActionActivity activity;

    EggScrollRunnable(EggActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.ordersScroll.fullScroll(View.FOCUS_DOWN);
    }
}
