/*
 * Splits touches on the control frame into swipes and taps, with the gesture state kept in the
 * activity's touchDown and touchLast fields. Down records the start point and time, move tracks
 * the last point, and up decides. A press held over 200 ms that moved more than 30 px sideways
 * sends a turn order to peerName. Anything else draws a point marker at the press and opens the
 * move dialog.
 */
package com.teldelio.user.ui;

import android.view.MotionEvent;
import android.view.View;

import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.MoveCommandController;
import com.teldelio.user.view.TouchPointView;

/**
 * Touches on the control frame over the picture: a held horizontal swipe turns the robot, a tap
 * marks the point and opens the move dialog.
 */
class CognitiveTouchListener implements View.OnTouchListener {
    final CognitiveEnlightenActivity activity;

    CognitiveTouchListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Returning true here claims the gesture; without it the move and up events would not
            // arrive.
            case MotionEvent.ACTION_DOWN:
                activity.touchDownX = event.getX();
                activity.touchDownY = event.getY();
                activity.touchDownTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_MOVE:
                activity.touchLastX = event.getX();
                activity.touchLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                activity.touchLastX = event.getX();
                activity.touchLastY = event.getY();
                // Only horizontal travel counts as a swipe; vertical movement is ignored.
                float width = Math.abs(activity.touchDownX - activity.touchLastX);
                // The speed follows the direction view's high speed setting and is used by both
                // the turn order and the move dialog.
                int speed = activity.controlDirectionView.isHighSpeed() ? 80 : 20;
                // For example, 300 ms and 100 px sideways is a swipe, while a quick touch or 20 px
                // of travel falls through to the tap handling.
                if (System.currentTimeMillis() - activity.touchDownTime > 200L && width > 30F) {
                    // Command 23 turns for a right-to-left swipe, 24 for left-to-right.
                    int command = activity.touchDownX > activity.touchLastX ? 23 : 24;
                    // The turn amount scales the swipe to the frame width with truncation: 400 px
                    // on a 1600 px wide frame gives 400 * 90 / 1600 = 22.5, sent as 22.
                    MessageSender.sendOrderMessage("robot_order_content", CommandEncoder.getInstance()
                            .buildSpecialCommand(command, (int) (width * 90 / activity.landscapeWidth), speed, speed), activity.peerName);
                    return false;
                }
                // Removing the old views leaves only one marker, at the latest press.
                activity.ctrlFrame.removeAllViews();
                TouchPointView pointView = new TouchPointView(activity.activityRef);
                pointView.touchX = activity.touchDownX;
                pointView.touchY = activity.touchDownY;
                activity.ctrlFrame.addView(pointView);
                // The dialog gets the press point, the landscape frame size, speed, turn scale,
                // peer, control frame and collision value; it is stored on the activity.
                activity.moveDialog = MoveCommandController.createMoveDialog(activity.activityRef, activity.touchDownX,
                        activity.touchDownY, activity.landscapeWidth, activity.landscapeHeight, speed, activity.turnScale,
                        activity.peerName, activity.ctrlFrame, activity.collisionValue);
                activity.moveDialog.show();
                return false;
            default:
                return true;
        }
    }
}
