package com.teldelio.user.view.commonview;

import android.os.Handler;
import android.os.Message;

/**
 * Sent a second after the finger leaves the drawing: wipes the drawn stroke.
 */
class BezierHandler extends Handler {
    final DrawingWithBezier view;

    BezierHandler(DrawingWithBezier view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        view.path.reset();
        view.invalidate();
    }
}
