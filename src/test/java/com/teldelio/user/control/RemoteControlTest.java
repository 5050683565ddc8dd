package com.teldelio.user.control;

import android.content.Intent;
import android.view.MotionEvent;

import com.teldelio.user.R;
import com.teldelio.user.ui.NetCtrolSingleScreenActivity;
import com.teldelio.user.ui.RobotCtrolActivity;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.view.commonview.CtrolSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Job 1: the remote controls send the orders of their joystick and buttons to the robot's
 * conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest extends ControlTestBase {

    @Test
    public void theControlsSendTheirMoveTurnStopOrders() {
        NOrderUtils.getInstance().sequenceMedium = 0x41;

        // The call control screen: the joystick pushed right and let go, then its stop button.
        RobotCtrolActivity call = Robolectric.buildActivity(RobotCtrolActivity.class, callIntent(RobotCtrolActivity.class)).setup().get();
        push((CtrolSurfaceView) call.findViewById(R.id.csv_yg), 150, 80);
        click(button(call.getWindow().getDecorView(), "停止"));

        // The single-screen control: it shows the robot's face, then the joystick pushed down.
        NetCtrolSingleScreenActivity single = Robolectric.buildActivity(NetCtrolSingleScreenActivity.class,
                callIntent(NetCtrolSingleScreenActivity.class)).setup().get();
        push((CtrolSurfaceView) single.findViewById(R.id.csv_yg), 80, 150);

        // Each speech spinner says its first (placeholder) line when the screen opens.
        assertEquals(Arrays.asList("order_robotsay: ...........",
                "order_blutooth_move: x41ha08064a08064y84z", "order_blutooth_move: x42m02y26z",
                "order_blutooth_move: 7834346D30327932387A",
                "ctrol_show_emotion: 0", "order_robotsay: ...........",
                "order_blutooth_move: x43ha08bb8a08bb8y4az", "order_blutooth_move: x44m02y28z"), orders());
    }

    private Intent callIntent(Class<?> type) {
        return new Intent(context, type).putExtra("username", robot).putExtra("isComingCall", false);
    }

    /** The joystick held at (x, y), then let go. */
    private static void push(CtrolSurfaceView joystick, float x, float y) {
        joystick.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        joystick.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
