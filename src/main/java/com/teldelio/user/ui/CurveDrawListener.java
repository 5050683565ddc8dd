/*
 * Turns a finger-drawn curve into a timed order list sent as JSON to activity.peerName. It thins
 * the touch points to the two endpoints plus horizontal turning points. Each segment gets one of
 * two order codes, chosen by the direction of x, and a duration. A closing "0000" entry of 1000 ms
 * follows.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.bean.CurveMoveLineBean;
import com.teldelio.user.bean.CurveMoveOrderBean;
import com.teldelio.user.bean.PointBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.DrawingWithBezier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CurveDrawListener implements DrawingWithBezier.OnTouchUpListener {
  final NetCtrolSingleScreenActivity activity;

  CurveDrawListener(final NetCtrolSingleScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTouchUp(final List<PointBean> points) {
    // Curves with fewer than five points send nothing.
    if (points == null || points.size() < 5) {
      return;
    }
    final List<PointBean> tempList = new ArrayList<PointBean>();
    final int size = points.size();
    // The last point goes in first and the loop walks backwards, so the reverse below restores
    // drawing order. Example: for x values 0, 5, 10, 7, 3 only index 2 turns, so the result is
    // points 0, 2 and 4.
    tempList.add(points.get(size - 1));
    for (int i = size - 2; i >= 1; i--) {
      final float x_c = points.get(i).getX();
      final float x_p = points.get(i - 1).getX();
      final float x_n = points.get(i + 1).getX();
      // keep the points where the horizontal direction turns
      if ((x_p < x_c && x_n < x_c) || (x_p > x_c && x_n > x_c))
        tempList.add(points.get(i));
    }
    tempList.add(points.get(0));
    Collections.reverse(tempList);
    final List<CurveMoveOrderBean> orderList = new ArrayList<CurveMoveOrderBean>();
    CurveMoveOrderBean order = null;
    for (int i = 0; i < tempList.size() - 1; i++) {
      LogUtils.error("CTROL", tempList.get(i).getX() + " : " + tempList.get(i).getY());
      final float x0 = tempList.get(i).getX();
      final float y0 = tempList.get(i).getY();
      final float x1 = tempList.get(i + 1).getX();
      final float y1 = tempList.get(i + 1).getY();
      final float ax = x1 - x0;
      final float hxlen = Math.abs(ax);
      final float zxlen = Math.abs(y0 - y1);
      LogUtils.error("CTROL-d", hxlen + " : " + zxlen);
      final float len = hxlen > zxlen ? hxlen : zxlen;
      // One second per started 200 units of the longer axis span. A span of 450 gives (int)2.25 +
      // 1 = 3, so 3000 ms; a span of 0 still gives 1000 ms.
      final int num = (int) (len / 200) + 1;
      order = new CurveMoveOrderBean();
      order.setTime(num * 1000);
      // A zero x change falls to the else branch, the same as a decreasing x.
      if (ax > 0) {
        order.setOrder("1614");
      } else {
        order.setOrder("1516");
      }
      orderList.add(order);
    }
    orderList.add(new CurveMoveOrderBean("0000", 1000));
    final CurveMoveLineBean line = new CurveMoveLineBean();
    line.setOrderList(orderList);
    final Gson gson = new Gson();
    final String json = gson.toJson(line);
    LogUtils.error("order", json);
    MessageSender.sendOrderMessage("order_curvemove", json, activity.peerName);
  }
}
