/*
 * Confirm handler for the dialog from MoveCommandController.createMoveDialog. It keeps the touch
 * point, screen size and robot settings captured when the dialog was built. On click it closes the
 * dialog, turns those values into an order JSON with MoveOrderBuilder, sends it through
 * RechargeStatusUtils and clears the control container.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** 发送指令 */
final class GameOrderClickListener implements View.OnClickListener {
    final ActionDialog dialog;
    final int screenWidth;
    final int screenHeight;
    final float touchX;
    final float touchY;
    final int turnScale;
    final Context context;
    final String robotNo;
    final int stepSpeed;
    final int updateMode;
    final FrameLayout controlLayout;

    GameOrderClickListener(ActionDialog dialog, int screenWidth, int screenHeight,
                           float touchX, float touchY, int turnScale,
                           Context context, String robotNo, int stepSpeed, int updateMode,
                           FrameLayout controlLayout) {
        this.dialog = dialog;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.touchX = touchX;
        this.touchY = touchY;
        this.turnScale = turnScale;
        this.context = context;
        this.robotNo = robotNo;
        this.stepSpeed = stepSpeed;
        this.updateMode = updateMode;
        this.controlLayout = controlLayout;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String order = MoveOrderBuilder.buildMoveOrder(screenWidth, screenHeight,
                touchX, touchY, turnScale, context, robotNo, stepSpeed, updateMode);
        // The stored Context must be an Activity, or this cast throws ClassCastException; the
        // order is passed with the "robot_order_game_info" string.
        RechargeStatusUtils.sendOrderWithChargeCheck((Activity) context, order, robotNo,
                "robot_order_game_info");
        controlLayout.removeAllViews();
    }
}
