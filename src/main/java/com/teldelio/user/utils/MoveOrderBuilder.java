/*
 * Computes the same motion order as MoveCommandController.sendMoveCommand from a tap position, but
 * returns the JSON text instead of sending it. Delivery and any charging check are left to the
 * caller; GameOrderClickListener sends it through RechargeStatusUtils. Unlike sendMoveCommand, it
 * never adds an extra leading request on right turns.
 */
package com.teldelio.user.utils;

import android.content.Context;

import com.teldelio.user.bean.ScreenCtrlMoveBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动指令构建与组装，不依赖 Android 弹窗。
 */
public class MoveOrderBuilder {

    private static final int TURN_RIGHT = 2;
    private static final int TURN_LEFT = 1;
    private static final int STRAIGHT_AHEAD = 0;

    /**
     * 根据触控位置构建单条运动指令 JSON，由调用者发送。
     */
    public static String buildMoveOrder(int screenWidth, int screenHeight,
                                        float clickX, float clickY,
                                        int turnScale, Context context,
                                        String robotNo, int stepSpeed, int updateMode) {
        double turnDegree = 0;
        float metric2device = 0;
        int dpi;
        // The tap is measured from the truncated bottom centre; any x off that exact value counts
        // as a turn.
        float targetX = (screenWidth / 2);
        int targetY = screenHeight;
        float pixelNum = 0;
        int direction;

        if (clickX > targetX) {
            direction = TURN_RIGHT;
        } else if (clickX < targetX) {
            direction = TURN_LEFT;
        } else {
            direction = STRAIGHT_AHEAD;
        }

        dpi = DeviceInfoUtils.getDensityDpi(context);
        metric2device = ScreenCtrlMoveBean.getDistanceByDpi(dpi);

        if (direction == STRAIGHT_AHEAD) {
            pixelNum = targetY - clickY;
        } else if (direction == TURN_LEFT) {
            // e.g. width 1080, height 1920 and a tap at (840, 1520): dx 300 and dy -400 give 500
            // px. The left branch uses the same formula.
            pixelNum = (float) Math.sqrt(
                    ((clickX - targetX) * (clickX - targetX)
                            + (clickY - targetY) * (clickY - targetY)));
        } else if (direction == TURN_RIGHT) {
            pixelNum = (float) Math.sqrt(
                    ((clickX - targetX) * (clickX - targetX)
                            + (clickY - targetY) * (clickY - targetY)));
        }

        if (direction != STRAIGHT_AHEAD) {
            // Straight ahead keeps a turn value of 0, so it always passes the turnDegree < 10 test
            // below.
            turnDegree = calcTurnDelay(screenWidth, turnScale, (int) clickX);
        }

        List<String> order = new ArrayList<>();
        String way;
        if (direction == TURN_LEFT) { way = "左转"; }
        else if (direction == TURN_RIGHT) { way = "右转"; }
        else { way = "直走"; }

        LogUtils.error("dpi##7788##:", "" + dpi);
        LogUtils.error("distanceUnit##7788##:", "" + metric2device);
        LogUtils.error("转弯##7788##:", way);
        LogUtils.error("转弯的角度##7788##:", "" + turnDegree);
        LogUtils.error("直线px##7788##:", "" + pixelNum);
        pixelNum = pixelNum * metric2device;
        LogUtils.error("行走的距离##7788##:", "" + pixelNum);
        LogUtils.error("行走的速度##7788##:", stepSpeed + "");

        // The DPI-scaled distance is compared with half the screen height in pixels, e.g. 150 with
        // height 1920 becomes 300.
        if (turnDegree < 10) {
            if (pixelNum < (screenHeight / 2)) {
                pixelNum = pixelNum * 2;
                LogUtils.error("调整过的--行走的距离##7788##:", "" + pixelNum);
            }
        }
        // Applied after doubling: anything above 500 becomes 490, and 500 itself stays.
        if (pixelNum > 500) {
            pixelNum = 490;
        }

        // 生成指令
        if (direction == STRAIGHT_AHEAD) {
            order.add(CommandEncoder.getInstance().buildRequest(21, (int) pixelNum,
                    stepSpeed, stepSpeed));
        } else if (direction == TURN_LEFT) {
            order.add(CommandEncoder.getInstance().buildRequest(24, (int) turnDegree,
                    stepSpeed, stepSpeed));
            order.add(CommandEncoder.getInstance().buildRequest(21, (int) pixelNum,
                    stepSpeed, stepSpeed));
        } else if (direction == TURN_RIGHT) {
            // Right turn: code 23 with the turn value, then code 21 with the distance, in that
            // order, both speeds set to stepSpeed.
            order.add(CommandEncoder.getInstance().buildRequest(23, (int) turnDegree,
                    stepSpeed, stepSpeed));
            order.add(CommandEncoder.getInstance().buildRequest(21, (int) pixelNum,
                    stepSpeed, stepSpeed));
        }

        return buildOrderJson(order, robotNo, updateMode);
    }

    /**
     * Same formula as MoveCommandController.calcTurnDelay: 0 at the centre, rising to 35 at either
     * edge. For example, scale 100, width 1080 and touchX 216 give (50 - 20) * 35 / 50 = 21. A
     * scale below 2 divides by zero.
     */
    private static int calcTurnDelay(final int deviceWidth,
                                     final int scale, final int touchX) {
        int temp0 = scale / 2;
        int temp1 = touchX * scale / deviceWidth;
        int delay;
        if (temp0 < temp1) {
            delay = (temp1 - temp0) * 35 / temp0;
        } else {
            delay = (temp0 - temp1) * 35 / temp0;
        }
        return delay;
    }

    private static String encodeOrder(final List<String> orders, int updateMode) {
        String commandBinary = CommandEncoder.getInstance().buildMultiListCommand(orders, updateMode, 0);
        List<String> orderList = new ArrayList<>();
        orderList.add(commandBinary);
        return CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence(2),
                orderList);
    }

    /**
     * 将指令列表编码为 JSON 字符串（含 order/gameName/gameNo/musicUrl）。
     */
    public static String buildOrderJson(final List<String> orders, String robotNo, int updateMode) {
        String encodedOrder = encodeOrder(orders, updateMode);
        JSONObject robot_moveOrder = new JSONObject();
        try {
            robot_moveOrder.put("order", encodedOrder);
            robot_moveOrder.put("gameName", "运动编程");
            robot_moveOrder.put("gameNo", "0");
            robot_moveOrder.put("musicUrl", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException only prints its stack trace, so the returned text may lack the keys
        // after the failed put.
        return robot_moveOrder.toString();
    }
}
