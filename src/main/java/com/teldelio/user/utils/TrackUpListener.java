/*
 * Runs when a stroke ends. It hands the drawn points to TrackDrawer.computeOrders and passes the
 * resulting importPoints to the drawing view for display. Unless useStoredOrder is set, it then
 * sends fullOrder together with the title given at setup.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.text.TextUtils;

import com.teldelio.user.bean.PointBean;
import com.teldelio.user.view.commonview.DrawingWithBezier;

import java.util.List;

class TrackUpListener implements DrawingWithBezier.OnTouchUpListener {
    final TrackDrawer track; final Context context; final String orderTitle;
    TrackUpListener(TrackDrawer track, Context context, String orderTitle) {
        this.track = track;
        this.context = context;
        this.orderTitle = orderTitle;
    }
    @Override public void onTouchUp(List<PointBean> list) {
        if (track.importPoints != null){ track.importPoints.clear(); }
        // The view's list replaces points, which computeOrders reads next.
        track.points = list;
        track.computeOrders (context);
        track.drawingView.setImportList(track.importPoints); /*显示转换后的重要点*/
        LogUtils.error(TrackDrawer.TAG,"listImportPoint.size------->" +track.importPoints.size());
        for (int j = 0 ; j<track.importPoints .size(); j++) { //打印重要点的集合
            LogUtils.error(TrackDrawer.TAG,"重要点的集合==" +track.importPoints.get(j));
        }
        if (track.useStoredOrder) {
            for (int i=0; i<track.orderList.size(); i++) {
                if (!TextUtils.isEmpty(track.orderList.get(i))) {
                }
            }
        }else {
            // fullOrder is still empty when computeOrders returned early or found no segment,
            // since touch-down cleared it, so no message is sent in that case.
            if (!TextUtils.isEmpty(track.fullOrder)) {
                MessageSender.sendOrderMessage("robot_order_content", track.fullOrder, orderTitle);
            }
        }
    }
}
