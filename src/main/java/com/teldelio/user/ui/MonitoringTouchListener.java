package com.teldelio.user.ui;

import android.view.MotionEvent;
import android.view.View;

import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.MoveCommandController;
import com.teldelio.user.view.TouchPointView;

class MonitoringTouchListener implements View.OnTouchListener {
    final MonitoringActivity activity;

    MonitoringTouchListener(MonitoringActivity MonitoringActivity) {
        super();
        activity = MonitoringActivity;
    }

    @Override
	public boolean onTouch(View view, MotionEvent motionevent) {
        // Down records the start point and time, move tracks the latest point, and up decides
        // between swipe and tap.
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // zoomB and ratio hold the down position, and scaleB and offsetB hold the latest
                // one.
                activity.zoomB = motionevent.getX();
                activity.ratio = motionevent.getY();
                activity.timeStamp = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                activity.scaleB = motionevent.getX();
                activity.offsetB = motionevent.getY();
                break;

            case MotionEvent.ACTION_UP: {
                activity.scaleB = motionevent.getX();
                activity.offsetB = motionevent.getY();
                long l;
                float f;
                float f1;
                int i;
                int j;
                if (activity.zoomB > activity.scaleB) {
                    f = activity.zoomB;
                    f1 = activity.scaleB;
                } else {
                    f = activity.scaleB;
                    f1 = activity.zoomB;
                }
                // f is the horizontal distance only, so vertical travel never counts toward a
                // swipe.
                f -= f1;
                // A swipe needs more than 200 ms from down and more than 30 px of horizontal
                // travel.
                l = System.currentTimeMillis() - activity.timeStamp;
                float f2;
                float f3;
                // This value is passed twice: as the last two command arguments and to the move
                // dialog.
                if (activity.moveControlView.isHighSpeed()) {
                    i = 80;
                } else {
                    i = 20;
                }
                // a held horizontal swipe sends one command scaled by the swipe width; a tap opens the move dialog
                if (l > 200L && f > 30F) {
                    // The swipe width is scaled against the view width, from 0 up to 90. A 540 px
                    // swipe on a 1080 px wide view gives 45, and the int cast truncates.
                    f2 = (f * 90) / activity.landscapeWidth;
                    // Command 23 is a right-to-left swipe, and 24 is left-to-right.
                    if (activity.zoomB > activity.scaleB) {
                        j = 23;
                    } else {
                        j = 24;
                    }
                    MessageSender.sendOrderMessage("robot_order_content", CommandEncoder.getInstance().buildSpecialCommand(j, (int) f2, i, i), activity.peerName);
                    return false;
                }
                // The dialog and touch marker use the down point, not where the finger lifted.
                float f5 = activity.zoomB;
                f2 = activity.ratio;
                j = i;
                f3 = f5;
                // Clearing the frame first keeps only one touch marker on screen.
                activity.ctrlFrame.removeAllViews();
                TouchPointView touchPointView = new TouchPointView(activity.selfRef);
                touchPointView.touchY = f2;
                touchPointView.touchX = f3;
                activity.ctrlFrame.addView(touchPointView);
                activity.utilsHelper = MoveCommandController.createMoveDialog(activity.selfRef, f3, f2, activity.landscapeWidth,
                        activity.landscapeHeight, j, activity.defaultWidth, activity.peerName, activity.ctrlFrame, activity.maxBrightness);

                activity.utilsHelper.show();
                return false;
            }
        }
        // Returning true on down keeps the rest of the gesture coming to this listener.
        return true;
    }
}
