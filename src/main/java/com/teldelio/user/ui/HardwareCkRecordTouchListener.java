/*
 * Touch listener for a check-record adapter that returns true for every event. It consumes all
 * touches on its view, so that view's own touch handling and click listeners never run.
 */
package com.teldelio.user.ui;

import android.view.MotionEvent;
import android.view.View;

class HardwareCkRecordTouchListener implements View.OnTouchListener {
    final HardwareV2CKRecordActivity.CheckItemAdapter adapter;

    HardwareCkRecordTouchListener(HardwareV2CKRecordActivity.CheckItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
	public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
