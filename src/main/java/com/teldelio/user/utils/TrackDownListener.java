/*
 * Resets TrackDrawer when a new stroke starts. It empties every working list and fullOrder, so the
 * next touch-up computation starts from an empty track and does not append to the previous
 * segments, pairs and frames. The null checks cover points, which stays null until the first
 * touch-up.
 */
package com.teldelio.user.utils;

import android.text.TextUtils;

import com.teldelio.user.bean.PointBean;
import com.teldelio.user.view.commonview.DrawingWithBezier;

import java.util.List;

class TrackDownListener implements DrawingWithBezier.OnTouchDownListener {
    final TrackDrawer track; TrackDownListener(TrackDrawer track) { this.track = track; }
    @Override public void onTouchDown() {
        if (track.importPoints != null){ track.importPoints.clear(); }
        if (track.points != null){ track.points.clear(); }
        if (track.segments != null){ track.segments.clear(); }
        if (track.orderList != null){ track.orderList.clear();}
        if (track.pairOrders != null){ track.pairOrders.clear(); }
        if (!TextUtils.isEmpty(track.fullOrder)){ track.fullOrder = ""; }
    }
}
