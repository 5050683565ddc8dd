/*
 * Turns touches on the video-call screen into robot commands. A press records its position and
 * time in the activity, and moves update the last position. A release then either sends a turn
 * command straight to the peer or opens a move dialog anchored at the press point. The dialog's
 * dismiss and system-UI listeners are wired here before it is shown.
 */
package com.teldelio.user.ui;

import android.view.MotionEvent;
import android.view.View;

import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.MoveCommandController;
import com.teldelio.user.view.TouchPointView;

class CallScreenTouchListener implements View.OnTouchListener {
    final NVideoCallActivity activity;

    CallScreenTouchListener(NVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x, y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchDownX = event.getX();
                activity.touchDownY = event.getY();
                activity.touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                activity.touchLastX = event.getX();
                activity.touchLastY = event.getY();
                long intervalTime = System.currentTimeMillis() - activity.touchDownTime;
                // Absolute horizontal distance between press and release, in pixels.
                float downXDiff = activity.touchDownX > activity.touchLastX ? activity.touchDownX - activity.touchLastX : activity.touchLastX - activity.touchDownX;
                // A slow horizontal swipe turns the robot; anything else opens the move dialog at the touch point
                if (intervalTime > 200 && downXDiff > 30) {
                    // A full screen width maps to 90 degrees; for example, a 540 px swipe on a
                    // 1080 px wide screen gives 45, truncated to int when sent.
                    float degreeAbsolute = downXDiff * 90 / activity.screenWidth;
                    // A leftward swipe, where the press X is larger than the release X, picks
                    // order 23; a rightward one picks 24.
                    int order = activity.touchDownX > activity.touchLastX ? 23 : 24;
                    MessageSender.sendOrderMessage("robot_order_content", CommandEncoder.getInstance().buildSpecialCommand(order, (int) degreeAbsolute, 20, 20), activity.peerName);
                    return false;
                } else {
                    // The dialog and marker use the press point, not the release point.
                    x = activity.touchDownX;
                    y = activity.touchDownY;
                }
                // Clearing the frame first leaves a single touch marker on screen.
                activity.ctrlFrame.removeAllViews();
                TouchPointView touchPointView = new TouchPointView(activity.currentActivity);
                touchPointView.touchY = y;
                touchPointView.touchX = x;
                activity.ctrlFrame.addView(touchPointView);
                activity.moveDialog = MoveCommandController.createMoveDialog(activity.currentActivity, x, y, activity.screenWidth, activity.screenHeight,
                        20, activity.previewLimit, activity.peerName, activity.ctrlFrame, activity.alphaLevel);
                activity.moveDialog.setOnDismissListener(new WindowDismissListener(this));
                View decorView = activity.moveDialog.getWindow().getDecorView();
                // Hides the navigation bar in the dialog's window before it is shown.
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
                activity.moveDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(this));
                activity.moveDialog.show();
                return false;
            case MotionEvent.ACTION_MOVE:
                activity.touchLastX = event.getX();
                activity.touchLastY = event.getY();
                break;
        }
        // Returning true for the down event is what lets this view keep receiving the following
        // move and up events.
        return true;
    }
}
