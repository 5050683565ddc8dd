package com.teldelio.user.control;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.teldelio.user.R;
import com.teldelio.user.ui.MonitoringActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.NetCtrolNoScreenActivity;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.NOrderUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The direction pad's and the monitoring picture's move orders: what a robot from version 26 on
 * gets (type, distance, speed and collision in one packet), and the speed and distance limits.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectionRulesTest extends ControlTestBase {

    @After
    public void olderRobot() {
        NRobotDetailActivity.lastState = "";
    }

    @Test
    public void padPacketsCarrySpeedDistanceAndCollision() {
        NRobotDetailActivity.lastState = "26";
        CommandEncoder.getInstance().frameCounterLow = 0x41;
        NOrderUtils.getInstance().sequenceMedium = 0x41;
        NetCtrolNoScreenActivity pad = open(NetCtrolNoScreenActivity.class);
        // A tap forward: 30 travelled (sent halved) at the normal speed 20, collision stop on.
        click(pad.findViewById(R.id.iv_upward));
        // The speed bar sets the speed; without collision stop the collision byte is 1.
        ((SeekBar) pad.findViewById(R.id.sb_speed_v2)).setProgress(50);
        click(pad, R.id.cb_collision);
        click(pad, R.id.cb_collision);
        click(pad.findViewById(R.id.iv_right));
        // Stop is the plain stop frame, whatever the version; a second later the robot stops playing too.
        click(pad.findViewById(R.id.iv_stop));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList("robot_order_content: x41uff0001150f1414y1ez",
                "robot_order_content: x42u010001170a3232yb1z",
                "robot_order_content: x41m02y25z", "orderVolume: stopPlaying"), orders());
    }

    @Test
    public void aSwipeOnThePictureTurnsByItsWidth_aTapOpensTheMoveDialog() {
        CommandEncoder.getInstance().frameCounterLow = 0x41;
        MonitoringActivity monitor = Robolectric.buildActivity(MonitoringActivity.class, new Intent(context, MonitoringActivity.class)
                .putExtra("username", robot).putExtra("isComingCall", false)).setup().get();
        android.view.View picture = monitor.findViewById(R.id.fl_ctrl);
        int width = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        // Right to left over half the picture's width, held 250 ms: command 23, 45 degrees (sent
        // halved), the normal speed 20; a tap instead opens the move dialog.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width * 0.75f, 100, 0));
        sleep(250);
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 250, MotionEvent.ACTION_UP, width * 0.25f, 100, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("robot_order_content: x41uff000117161414yf1z"), orders());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
