/*
 * Resets the shared TrackPathBuilder each time the drawing view reports a touch-down, so every
 * stroke begins with host.reset().
 */
package com.teldelio.user.utils;

import com.teldelio.user.view.commonview.DrawingWithBezier;

class PointCancelCallback implements DrawingWithBezier.OnTouchDownListener {
    final TrackPathBuilder host;

    PointCancelCallback(TrackPathBuilder host) {
        this.host = host;
    }

    @Override
    public void onTouchDown() {
        host.reset();
    }
}
