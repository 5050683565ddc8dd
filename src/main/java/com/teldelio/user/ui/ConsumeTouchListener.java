/*
 * Returns true for every touch event, so the view it is set on consumes all touches itself and
 * nothing else responds to them.
 */
package com.teldelio.user.ui;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
  final TPlanHomeworkEditActivity activity;

  ConsumeTouchListener(TPlanHomeworkEditActivity activity) {
    this.activity = activity;
  }

  public boolean onTouch(View view, MotionEvent motionEvent) {
    return true;
  }
}
