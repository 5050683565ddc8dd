/*
 * Consumes every touch event by returning true, so the view this listener is attached to does not
 * handle touches itself.
 */
package com.teldelio.user.ui;

import android.view.MotionEvent;
import android.view.View;

class PlanTouchListener
        implements android.view.View.OnTouchListener {

    final PlanHomeworkEditActivity activity;

    PlanTouchListener(PlanHomeworkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
