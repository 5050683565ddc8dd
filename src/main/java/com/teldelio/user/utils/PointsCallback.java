/*
 * On touch-up, hands the stroke's points to the TrackPathBuilder, shows the built track on its
 * canvas and turns it into a move command for targetUser. The builder's state is shared: keyPoints
 * is the input, outputPoints the result, and displayMetrics is refreshed here. A single output
 * point goes to MoveCommandController with fixed parameters. Two or more points are each encoded
 * against canvas width and screen height, counted and framed behind a prefix chosen by
 * host.enabled, then sent through MessageSender.
 */
package com.teldelio.user.utils;

import android.app.Activity;

import com.teldelio.user.bean.PointBean;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.view.TouchPointView;
import com.teldelio.user.view.commonview.DrawingWithBezier;

import java.util.List;

class PointsCallback implements DrawingWithBezier.OnTouchUpListener {
    final Activity activity;
    final String targetUser;
    final TrackPathBuilder host;

    PointsCallback(TrackPathBuilder host, Activity activity, String targetUser) {
        this.host = host;
        this.activity = activity;
        this.targetUser = targetUser;
    }

    @Override
    public void onTouchUp(List<PointBean> outList) {
        // Drops the previous stroke's output before a new track is built.
        if (host.outputPoints != null) {
            host.outputPoints.clear();
        }
        // keyPoints must be set before buildTrack reads them.
        host.keyPoints = outList;
        host.buildTrack(activity);
        // The canvas is given the output list even when it is empty, which is before the size
        // check below.
        host.canvasView.setImportList(host.outputPoints);

        if (host.outputPoints != null && host.outputPoints.size() > 0) {
            List<PointBean> pointList = host.outputPoints;

            host.displayMetrics = activity.getResources().getDisplayMetrics();
            //获取屏幕的高和画布的宽
            int screenHeight = host.displayMetrics.heightPixels;
            int drawingViewWidth = host.canvasView.getLayoutParams().width;

            LogUtils.error("####7788####:", "实际所有的坐标数量：" + pointList.size());
            StringBuilder orderPrefix = new StringBuilder("x00v45");
            // The prefix ends with a two-digit flag that depends only on host.enabled.
            if (host.enabled) {
                orderPrefix.append("00");
            } else {
                orderPrefix.append("01");
            }
            StringBuilder positionBuilder = new StringBuilder();

            if (pointList != null && pointList.size() > 0) {
                // With exactly one point, the prefix, encoding and framing are all skipped.
                // TouchPointView is used here only to hold the coordinates.
                if (pointList.size() == 1) {
                    TouchPointView touchPointView = new TouchPointView(activity);
                    touchPointView.touchY = pointList.get(0).getY();
                    touchPointView.touchX = pointList.get(0).getX();
                    MoveCommandController.sendMoveCommand(drawingViewWidth, screenHeight, touchPointView.touchX,
                            touchPointView.touchY, 640, activity, targetUser, 20, 255);
                } else if (pointList.size() > 1) {
                    // The count includes only points whose encoding is non-empty, so skipped
                    // points change neither the count nor the payload.
                    int len = 0;
                    for (PointBean pointBean : pointList) {
                        float pointX = pointBean.getX();
                        float pointY = pointBean.getY();
                        String position = CommandEncoder.getInstance().encodePosition(pointX, pointY, drawingViewWidth, screenHeight);
                        if (StringUtils.isNotEmpty(position)) {
                            len++;
                            positionBuilder.append(position);
                        }
                    }
                    //有效坐标数量，两位十六进制
                    StringBuilder sendStr = orderPrefix
                            .append(NOrderUtils.getInstance().toFixedHex(2, len)).append(positionBuilder.toString())
                            .append(CommandEncoder.separatorMarker);

                    String fullMessage = CommandEncoder.getInstance().finishFrame(sendStr);
                    LogUtils.error("####7788####:", targetUser);
                    LogUtils.error("####7788####:", fullMessage);

                    MessageSender.sendOrderMessage("robot_order_content", fullMessage, targetUser);
                }
            }
        }
    }
}
