/*
 * Turns a finger-drawn path into timed move orders for the robot and sends them as JSON. The path
 * is first cut down to its start, its end and the points where x turns back. Each step between
 * kept points becomes one order, chosen by the direction of x and timed by its length. A closing
 * order is added last, and the list goes to activity.peerName.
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

class BezierPointsCallback implements DrawingWithBezier.OnTouchUpListener {
    final RobotCtrolActivity activity;

    BezierPointsCallback(RobotCtrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchUp(List<PointBean> pointList) {
        // A path of fewer than five points is ignored, and nothing is sent.
        if (pointList == null || pointList.size() < 5)
            return;
        List<PointBean> pointConList = new ArrayList<>();
        // The loop below walks backwards, so the last point goes in first and the list is reversed
        // afterwards to restore drawing order.
        pointConList.add(pointList.get(pointList.size() - 1));
        // 先过滤点集只留下重要的拐角点
        for (int i = pointList.size() - 2; i >= 1; i--) {
            PointBean point = pointList.get(i);
            float x = point.getX();
            PointBean pointb = pointList.get(i - 1);
            float xb = pointb.getX();
            PointBean pointc = pointList.get(i + 1);
            float xc = pointc.getX();
            // A point is kept only where both neighbours lie strictly on the same side in x; for
            // example, x = 0, 10, 20, 15, 5 keeps only the 20, so the list becomes 0, 20, 5.
            if ((xb < x && xc < x) || (xb > x && xc > x)) {
                pointConList.add(point);
            }
        }
        pointConList.add(pointList.get(0));
        Collections.reverse(pointConList);

        List<CurveMoveOrderBean> orderList = new ArrayList<>();
        for (int i = 0; i < pointConList.size() - 1; i++) {

            LogUtils.error("CTROL", pointConList.get(i).getX() + " : " + pointConList.get(i).getY());
            float xa = pointConList.get(i).getX();
            float ya = pointConList.get(i).getY();

            PointBean point = pointConList.get(i + 1);
            float xb = point.getX();
            float yb = point.getY();

            float xd = xb - xa;
            xd = Math.abs(xd);
            float yd = Math.abs(ya - yb);
            LogUtils.error("CTROL-d", xd + " : " + yd);
            // The longer of the two axis distances sets the duration of the step.
            float dd = xd > yd ? xd : yd;

            // One second for each full 200 units plus one; for example, dd = 450 gives 2 + 1 = 3,
            // so 3000 ms, and dd = 0 still gives 1000 ms.
            int time = (int) (dd / 200) + 1;
            int sleep = time * 1000;

            CurveMoveOrderBean curveMoveOrderBean = new CurveMoveOrderBean();
            curveMoveOrderBean.setTime(sleep);
            // Only the sign of the x change picks the order; an equal x falls to the second code.
            if (xb - xa > 0) {
                curveMoveOrderBean.setOrder("1614");
            } else {
                curveMoveOrderBean.setOrder("1516");
            }
            orderList.add(curveMoveOrderBean);
        }
        // Appended after all steps, so the robot always receives this order last, with a 1000 ms
        // time.
        orderList.add(new CurveMoveOrderBean("0000", 1000));
        CurveMoveLineBean curveMoveLineBean = new CurveMoveLineBean();
        curveMoveLineBean.setOrderList(orderList);

        Gson gson = new Gson();
        String json = gson.toJson(curveMoveLineBean);
        LogUtils.error("order", json);
        MessageSender.sendOrderMessage("order_curvemove", json, activity.peerName);
    }
}
