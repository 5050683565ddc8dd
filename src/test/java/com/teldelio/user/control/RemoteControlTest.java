package com.teldelio.user.control;

import android.content.Context;
import android.content.Intent;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.NetCtrolNoScreenActivity;
import com.teldelio.user.ui.NetCtrolSingleScreenActivity;
import com.teldelio.user.ui.RobotCtrolActivity;
import com.teldelio.user.ui.TrackActivity;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.view.commonview.CtrolSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the remote controls send the orders of their joystick, direction pad and buttons to the
 * robot's conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest extends ControlTestBase {

    @Test
    public void theControlsSendTheirMoveTurnStopOrders() {
        NOrderUtils.getInstance().sequenceMedium = 0x41;

        // The call control screen: the joystick pushed right and let go, then its stop button.
        RobotCtrolActivity call = Robolectric.buildActivity(RobotCtrolActivity.class, callIntent(RobotCtrolActivity.class)).setup().get();
        // the robot's close order comes through the app; other apps' broadcasts do not close the controls
        assertEquals(Context.RECEIVER_NOT_EXPORTED, ScreenTestBase.receiverFlags(call, "com.teldelio.robot.ui_close_ctrol"));
        push((CtrolSurfaceView) call.findViewById(R.id.csv_yg), 150, 80);
        click(button(call.getWindow().getDecorView(), "停止"));

        // The single-screen control: it shows the robot's face, then the joystick pushed down.
        NetCtrolSingleScreenActivity single = Robolectric.buildActivity(NetCtrolSingleScreenActivity.class,
                callIntent(NetCtrolSingleScreenActivity.class)).setup().get();
        assertEquals(Context.RECEIVER_NOT_EXPORTED, ScreenTestBase.receiverFlags(single, "com.teldelio.robot.ui_close_ctrol"));
        push((CtrolSurfaceView) single.findViewById(R.id.csv_yg), 80, 150);

        // Each speech spinner says its first (placeholder) line when the screen opens.
        assertEquals(Arrays.asList("order_robotsay: ...........",
                "order_blutooth_move: x41ha08064a08064y84z", "order_blutooth_move: x42m02y26z",
                "order_blutooth_move: 7834346D30327932387A",
                "ctrol_show_emotion: 0", "order_robotsay: ...........",
                "order_blutooth_move: x43ha08bb8a08bb8y4az", "order_blutooth_move: x44m02y28z"), orders());
    }

    @Test
    public void theNoScreenControlSendsTheDirectionPadsOrders() throws IOException {
        CommandEncoder.getInstance().frameCounterLow = 0x41;
        NOrderUtils.getInstance().sequenceMedium = 0x41;
        NRobotDetailActivity detail = openDetail();
        robotSays("robot_order_hardware_info", "26"); // from version 26 on the pad sends speed orders

        // The detail screen's menu opens the control.
        assertTrue(detail.findViewById(R.id.iv_menu).isShown());
        click(detail, R.id.iv_menu);
        click(shadowOf((Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.btn_net));
        NetCtrolNoScreenActivity control = Robolectric.buildActivity(NetCtrolNoScreenActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        click(control, R.id.iv_upward); // a tap: a short step at normal speed
        ((SeekBar) control.findViewById(R.id.sb_speed_v2)).setProgress(50);
        View left = control.findViewById(R.id.iv_left);
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // held: a long turn at speed 50
        left.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0)); // let go: stop
        left.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_CANCEL, 10, 10, 0)); // held, then taken by a parent: stop too
        click(control, R.id.btn_turn_right);
        click(control, R.id.btn_turn_stop);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second after the stop, playing stops

        // After the battery question of the robot list's pick.
        assertEquals(Arrays.asList("robot_order_electricity_info: electricity",
                "robot_order_content: x41uff0001150f1414y1ez", "robot_order_content: x42uff000118b43232y22z",
                "robot_order_content: x41m02y25z", "robot_order_content: x43uff000118b43232y23z", "orderVolume: stopPlaying",
                "robot_order_content: x42m02y26z", "order_blutooth_move: 1524", "order_blutooth_move: 0000",
                "orderVolume: stopPlaying"), orders());
    }

    @Test
    public void theDrawingPadSendsTheDrawnTrack() throws IOException {
        NRobotDetailActivity detail = openDetail();
        click(detail, R.id.iv_menu);
        click(shadowOf((Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.btn_speak));
        TrackActivity pad = Robolectric.buildActivity(TrackActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View drawing = pad.findViewById(android.R.id.content);
        // up and to the left, then down: a track with turns
        float[][] stroke = {{180, 150}, {120, 80}, {50, 20}, {50, 50}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            drawing.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, action, stroke[i][0], stroke[i][1], 0));
        }
        idle();
        List<String> orders = orders();
        assertTrue(orders.toString(), orders.get(orders.size() - 1).startsWith("robot_order_content: x"));
    }

    @Test
    public void theJoystickStopsWhenBroughtBackToTheMiddleAndWhenItsTouchIsCancelled() {
        NOrderUtils.getInstance().sequenceMedium = 0x41;
        RobotCtrolActivity call = Robolectric.buildActivity(RobotCtrolActivity.class, callIntent(RobotCtrolActivity.class)).setup().get();
        CtrolSurfaceView joystick = call.findViewById(R.id.csv_yg);
        joystick.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 80, 0));
        joystick.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 80, 80, 0));
        joystick.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 150, 80, 0));
        joystick.onTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_CANCEL, 150, 80, 0));
        idle();
        // right, stop in the middle, right again, stop on the cancel
        assertEquals(Arrays.asList("order_robotsay: ...........", "order_blutooth_move: x41ha08064a08064y84z",
                "order_blutooth_move: x42m02y26z", "order_blutooth_move: x43ha08064a08064y86z",
                "order_blutooth_move: x44m02y28z"), orders());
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
