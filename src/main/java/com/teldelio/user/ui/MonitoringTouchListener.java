package com.teldelio.user.ui;

import android.view.MotionEvent;
import android.view.View;

import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.MoveCommandController;
import com.teldelio.user.view.TouchPointView;

class MonitoringTouchListener implements View.OnTouchListener {
    final MonitoringActivity activity;

    MonitoringTouchListener(MonitoringActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public boolean onTouch(View view, MotionEvent motionevent) {
        // Down records the start point and time, move tracks the latest point, and up decides
        // between swipe and tap.
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downX and downY hold the down position, and lastX and lastY hold the latest
                // one.
                activity.downX = motionevent.getX();
                activity.downY = motionevent.getY();
                activity.downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                activity.lastX = motionevent.getX();
                activity.lastY = motionevent.getY();
                break;

            case MotionEvent.ACTION_UP: {
                activity.lastX = motionevent.getX();
                activity.lastY = motionevent.getY();
                long elapsed;
                float distance;
                float leftX;
                int speed;
                int command;
                if (activity.downX > activity.lastX) {
                    distance = activity.downX;
                    leftX = activity.lastX;
                } else {
                    distance = activity.lastX;
                    leftX = activity.downX;
                }
                // distance is the horizontal distance only, so vertical travel never counts toward a
                // swipe.
                distance -= leftX;
                // A swipe needs more than 200 ms from down and more than 30 px of horizontal
                // travel.
                elapsed = System.currentTimeMillis() - activity.downTime;
                float swipeScale;
                // This value is passed twice: as the last two command arguments and to the move
                // dialog.
                if (activity.moveControlView.isHighSpeed()) {
                    speed = 80;
                } else {
                    speed = 20;
                }
                // a held horizontal swipe sends one command scaled by the swipe width; a tap opens the move dialog
                if (elapsed > 200L && distance > 30F) {
                    // The swipe width is scaled against the view width, from 0 up to 90. A 540 px
                    // swipe on a 1080 px wide view gives 45, and the int cast truncates.
                    swipeScale = (distance * 90) / activity.landscapeWidth;
                    // Command 23 is a right-to-left swipe, and 24 is left-to-right.
                    if (activity.downX > activity.lastX) {
                        command = 23;
                    } else {
                        command = 24;
                    }
                    MessageSender.sendOrderMessage("robot_order_content", CommandEncoder.getInstance().buildSpecialCommand(command, (int) swipeScale, speed, speed), activity.peerName);
                    return false;
                }
                // The dialog and touch marker use the down point, not where the finger lifted.
                // Clearing the frame first keeps only one touch marker on screen.
                activity.ctrlFrame.removeAllViews();
                TouchPointView touchPointView = new TouchPointView(activity.selfRef);
                touchPointView.touchY = activity.downY;
                touchPointView.touchX = activity.downX;
                activity.ctrlFrame.addView(touchPointView);
                activity.moveDialog = MoveCommandController.createMoveDialog(activity.selfRef, activity.downX, activity.downY, activity.landscapeWidth,
                        activity.landscapeHeight, speed, activity.defaultWidth, activity.peerName, activity.ctrlFrame, activity.collisionValue);

                activity.moveDialog.show();
                return false;
            }
        }
        // Returning true on down keeps the rest of the gesture coming to this listener.
        return true;
    }
}
