/*
 * Scrolls the route plan's orders scroll view to its bottom; fullScroll with FOCUS_DOWN moves to
 * the end of the content.
 */
package com.teldelio.user.ui;

import android.view.View;

class RoutePlanScrollTask implements Runnable {
    final RoutePlanActivity activity;

    RoutePlanScrollTask(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.ordersScroll.fullScroll(View.FOCUS_DOWN);
    }
}
