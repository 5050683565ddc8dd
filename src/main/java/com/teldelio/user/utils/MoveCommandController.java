/*
 * Turns a tap on the control area into a robot motion order and sends it. sendMoveCommand measures
 * the tap against the bottom centre of the screen and picks left, right or straight. It then
 * scales the pixel distance by a DPI-based factor and encodes one to three requests with
 * CommandEncoder. sendOrder wraps these requests in a frame inside a JSON message for
 * MessageSender. createMoveDialog builds a confirm/cancel dialog whose confirm button goes through
 * GameOrderClickListener and MoveOrderBuilder instead, so changes to the arithmetic here do not
 * reach that path.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.teldelio.user.R;
import com.teldelio.user.bean.ScreenCtrlMoveBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动编程指令构建与发送。
 * 职责：根据触控坐标计算转弯方向/距离，编码为指令并发送。
 */
public class MoveCommandController {

    /**
     * 根据触控位置构建并发送运动指令
     *
     * @param screenWidth 屏幕宽度（px）
     * @param screenHeight 屏幕高度（px）
     * @param clickX 触控点 X 坐标
     * @param clickY 触控点 Y 坐标
     * @param turnScale 计算转弯角度用的比例值
     * @param context Android Context
     * @param robotNo 机器人编号
     * @param stepSpeed 步速
     * @param updateMode 指令组装模式
     */
    public static void sendMoveCommand(int screenWidth, int screenHeight,
                                        float clickX, float clickY,
                                        int turnScale, Context context,
                                        String robotNo, int stepSpeed,
                                        int updateMode) {
        int TURN_RIGHT = 2;
        int TURN_LEFT = 1;
        int STRAIGHT_AHEAD = 0;

        double turnDegree = 0;
        float metric2device = 0;
        int dpi;
        // The reference point is the bottom centre. Integer division drops the half pixel, e.g.
        // width 1081 gives 540, so straight ahead needs clickX exactly 540.0.
        float targetX = (screenWidth / 2);
        int targetY = screenHeight;
        float pixelNum = 0;
        int direction;

        // 转弯方向判断
        if (clickX > targetX) {
            direction = TURN_RIGHT;
        } else if (clickX < targetX) {
            direction = TURN_LEFT;
        } else {
            direction = STRAIGHT_AHEAD;
        }

        // 获取手机DPI
        dpi = DeviceInfoUtils.getDensityDpi(context);
        // 计算单位距离
        metric2device = ScreenCtrlMoveBean.getDistanceByDpi(dpi);

        // 勾股定理计算移动距离（px）
        if (direction == STRAIGHT_AHEAD) {
            // Straight ahead uses only the vertical distance from the bottom edge, e.g. height
            // 1920 and clickY 1420 give 500 px.
            pixelNum = targetY - clickY;
        } else if (direction == TURN_LEFT) {
            // Distance from the bottom centre: with width 1080, height 1920 and a tap at (240,
            // 1520), dx is -300 and dy is -400, giving 500 px. The right branch computes the same.
            pixelNum = (float) Math.sqrt(
                    ((clickX - targetX) * (clickX - targetX)
                            + (clickY - targetY) * (clickY - targetY)));
        } else if (direction == TURN_RIGHT) {
            pixelNum = (float) Math.sqrt(
                    ((clickX - targetX) * (clickX - targetX)
                            + (clickY - targetY) * (clickY - targetY)));
        }

        // 判断转弯角度（非直走时）
        if (direction != STRAIGHT_AHEAD) {
            // Only turns get a turn value; straight ahead keeps 0, which always passes the
            // doubling check below.
            turnDegree = calcTurnDelay(screenWidth, turnScale, (int) clickX);
        }

        List<String> order = new ArrayList<>();
        // 确定方位
        String way = "直走";
        if (direction == TURN_LEFT) {
            way = "左转";
        } else if (direction == TURN_RIGHT) {
            way = "右转";
        } else {
            way = "直走";
        }

        LogUtils.error("dpi##7788##:", "" + dpi);
        LogUtils.error("distanceUnit##7788##:", "" + metric2device);
        LogUtils.error("转弯##7788##:", way);
        LogUtils.error("转弯的角度##7788##:", "" + turnDegree);
        LogUtils.error("直线px##7788##:", "" + pixelNum);
        // From here pixelNum is in the unit returned by getDistanceByDpi, no longer in pixels.
        pixelNum = pixelNum * metric2device;
        LogUtils.error("行走的距离##7788##:", "" + pixelNum);
        LogUtils.error("行走的速度##7788##:", stepSpeed + "");

        // 当转弯角度很小且行走距离较短时加倍
        if (turnDegree < 10) {
            // The scaled distance is compared with half the screen height in pixels, e.g. 200
            // against 960 becomes 400.
            if (pixelNum < (screenHeight / 2)) {
                pixelNum = pixelNum * 2;
                LogUtils.error("调整过的--行走的距离##7788##:", "" + pixelNum);
            }
        }
        // 限制最大行走距离
        if (pixelNum > 500) {
            // Values above 500 become 490, while exactly 500 is kept. The doubling runs first, so
            // 300 doubled to 600 is also cut to 490.
            pixelNum = 490;
        }

        // 生成指令
        if (direction == STRAIGHT_AHEAD) {
            order.add(CommandEncoder.getInstance().buildRequest(21, (int) pixelNum,
                    stepSpeed, stepSpeed));
        } else if (direction == TURN_LEFT) {
            // A turn is two requests in this order: code 24 (left) or 23 (right) with the
            // truncated turn value, then code 21 with the distance, both speeds set to stepSpeed.
            order.add(CommandEncoder.getInstance().buildRequest(24, (int) turnDegree,
                    stepSpeed, stepSpeed));
            order.add(CommandEncoder.getInstance().buildRequest(21, (int) pixelNum,
                    stepSpeed, stepSpeed));
        } else if (direction == TURN_RIGHT) {
            // 右转时若处于充电状态，先走出一小段距离
            if (RechargeStatusUtils.isSeatCharging()) {
                // An extra leading request with code 21 and a fixed 20, added only on right turns
                // while RechargeStatusUtils reports charging. MoveOrderBuilder has no such step.
                order.add(CommandEncoder.getInstance().buildRequest(21, 20, stepSpeed,
                        stepSpeed));
            }
            order.add(CommandEncoder.getInstance().buildRequest(23, (int) turnDegree,
                    stepSpeed, stepSpeed));
            order.add(CommandEncoder.getInstance().buildRequest(21, (int) pixelNum,
                    stepSpeed, stepSpeed));
        }

        // 组装并发送
        sendOrder(order, robotNo, updateMode);
    }

    /**
     * Example: scale 100, width 1080 and touchX 864 give temp0 50 and temp1 80, so (80 - 50) * 35
     * / 50 = 21. A tap at the centre gives 0 and either edge gives 35. scale must be at least 2
     * and deviceWidth non-zero, or the integer division throws ArithmeticException.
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

    /**
     * Packs all requests into one multi-request command with updateMode and 0, then wraps that
     * single command in a frame built with a nextSequence(2) value.
     */
    private static String encodeOrder(final List<String> orders,
                                      int updateMode) {
        String commandBinary = CommandEncoder.getInstance().buildMultiListCommand(orders, updateMode, 0);
        List<String> orderList = new ArrayList<>();
        orderList.add(commandBinary);
        return CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence(2),
                orderList);
    }

    /**
     * Works with any prepared request list, not only one from sendMoveCommand. The JSON carries
     * the frame as "order", plus a fixed "gameName", "gameNo" "0" and an empty "musicUrl".
     */
    public static void sendOrder(final List<String> orders, String robotNo, int updateMode) {
        String encodedOrder = encodeOrder(orders, updateMode);
        JSONObject robot_moveOrder = new JSONObject();
        try {
            robot_moveOrder.put("order", encodedOrder);
            robot_moveOrder.put("gameName", "运动编程");
            robot_moveOrder.put("gameNo", "0");
            robot_moveOrder.put("musicUrl", "");
        } catch (JSONException e) {
            // A failed put only prints the stack trace; the message is still sent with whatever
            // keys were added.
            e.printStackTrace();
        }
        MessageSender.sendOrderMessage("robot_order_game_info", robot_moveOrder.toString(), robotNo);
    }

    /**
     * 创建运动控制 Dialog（确认/取消按钮）。
     * Dialog.show() 由调用者执行。
     *
     * @param context   Android Context
     * @param x          触控 X 坐标
     * @param y          触控 Y 坐标
     * @param width      屏幕宽度
     * @param height     屏幕高度
     * @param stepSpeed 步速
     * @param turnScale  计算转弯角度用的比例值
     * @param robotNo    机器人编号
     * @param ctrlLayout 控制容器
     * @param updateMode 指令组装模式
     * @return 已配置的 ActionDialog
     */
    public static ActionDialog createMoveDialog(Context context,
                                                 float x, float y, int width, int height,
                                                 int stepSpeed, int turnScale,
                                                 String robotNo, FrameLayout ctrlLayout,
                                                 int updateMode) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ActionDialog menuDialog = new ActionDialog(context, R.style.Dialog);
        View menuView = inflater.inflate(R.layout.ctrl_move_dialog_layout, null);
        menuDialog.setContentView(menuView);
        WindowManager.LayoutParams dialogWindowAttr = menuDialog.getWindow()
                .getAttributes();
        // The dialog window is half the screen width wide and as tall as its content.
        dialogWindowAttr.width = width / 2;
        dialogWindowAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        menuDialog.getWindow().setAttributes(dialogWindowAttr);
        Button sureBtn = (Button) menuView.findViewById(R.id.btn_sure);
        Button cancelBtn = (Button) menuView.findViewById(R.id.btn_cancel);
        // 设置按钮监听
        sureBtn.setOnClickListener(new GameOrderClickListener(
                menuDialog, width, height, x, y, turnScale,
                context, robotNo, stepSpeed, updateMode, ctrlLayout));
        cancelBtn.setOnClickListener(new CancelClickListener2(menuDialog, ctrlLayout));
        return menuDialog;
    }

}
