/*
 * Checks the enlightenment screen's rules one at a time against the backend and the robot's chat
 * conversation. The rules cover keyword search, the say-to-all draft kept in preferences, and
 * normal mode muting the microphone along with the reported volume. They also cover a finished
 * lesson reopened from history, touch control in landscape, and the close broadcast. Every test
 * first calls open, which logs in, picks the robot, starts the screen and waits until a lesson has
 * loaded. Orders sent to the robot are read back by decrypting the conversation's messages.
 */
package com.teldelio.user.education;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.CognitiveEnlightenActivity;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The enlightenment screen's rules: search, the say-to-all draft, normal mode and volume, the finished lesson, closing. */
@RunWith(RobolectricTestRunner.class)
public class EnlightenRulesTest extends EducationTestBase {
    /**
     * Set by open. Each test must call it before touching either field.
     */
    NRobotBean robot;
    CognitiveEnlightenActivity screen;

    void open() {
        robot = logInAndPickRobot();
        screen = enlighten(robot);
        // The 开始 button appears once a lesson has loaded, so later steps act on a ready screen.
        waitFor(() -> button(screen.getWindow().getDecorView(), "开始") != null);
    }

    @Test
    public void searchNeedsAKeywordAndShowsTheLessonItFinds() {
        open();
        EditText key = screen.findViewById(R.id.et_search);
        click(screen.findViewById(R.id.iv_search));
        // An empty keyword is refused with a toast.
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        key.setText("恐龙");
        click(screen.findViewById(R.id.iv_search));
        // An unknown keyword is answered asynchronously, so the toast text is awaited.
        waitFor(() -> "未查询到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未查询到结果", ShadowToast.getTextOfLatestToast());
        key.setText("天空");
        click(screen.findViewById(R.id.iv_search));
        // 天空 finds the blue lesson, which is one group long. It is loaded at its start, with 0 of
        // 1 groups done.
        waitFor(() -> "天空是什么颜色的？".equals(text(screen, R.id.tv_robot_qa_say)));
        assertEquals("认知-颜色-蓝色", text(screen, R.id.tv_chose_intro));
        assertEquals("0 / 1", text(screen, R.id.tv_leaf_node));
    }

    @Test
    public void sayToAllKeepsADraftUntilItIsSent() {
        open();
        String hx = robot.getHxusername();
        click(screen.findViewById(R.id.btn_say_allscene));
        // The popup is captured once. The later steps reuse its views after the button is tapped
        // again.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        EditText say = popup.getContentView().findViewById(R.id.et_say_allscene);
        // Sending an empty field gives a toast.
        click(popup.getContentView().findViewById(R.id.btn_say_allscene_send));
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        say.setText("小朋友们好");
        click(popup.getContentView().findViewById(R.id.btn_say_allscene_close));
        // Closing keeps the typed text as a draft in the robot_say_allscene preference.
        assertEquals("小朋友们好", UserPrefs.getInstance().getValue("robot_say_allscene"));

        click(screen.findViewById(R.id.btn_say_allscene));
        click(popup.getContentView().findViewById(R.id.btn_say_allscene_send));
        // The field empties once the send goes through. The draft is then the last order sent, and
        // the preference is reset to an empty string.
        waitFor(() -> say.length() == 0);
        assertTrue(orders(hx), orders(hx).endsWith("order_robotsay_allscene: 小朋友们好\n"));
        assertEquals("", UserPrefs.getInstance().getValue("robot_say_allscene"));
    }

    @Test
    public void normalModeMutesTheMicrophoneOnceTheRobotTakesItAndVolumeIsShown() {
        open();
        View normal = screen.findViewById(R.id.btn_normal);
        click(normal);
        AudioManager audio = (AudioManager) screen.getSystemService(Activity.AUDIO_SERVICE);
        // The mute comes after the monitoring_mute2normal order goes to the robot, and the normal
        // button stays disabled afterwards.
        waitFor(audio::isMicrophoneMute);
        assertTrue(orders(robot.getHxusername()).contains("robot_monitoring: monitoring_mute2normal"));
        assertFalse(normal.isEnabled());
        // In normal mode the sound switch is the microphone's: a tap unmutes.
        assertTrue(screen.findViewById(R.id.btn_monitor_mt_switch).isSelected());
        click(screen.findViewById(R.id.btn_monitor_mt_switch));
        assertFalse(audio.isMicrophoneMute());

        // The robot reports its volume; the volume popup shows it.
        screen.sendBroadcast(new Intent("volume_brightness").setPackage(screen.getPackageName())
                .putExtra("content", "{\"data\":{\"volume\":\"35\"}}"));
        waitFor(() -> "35".equals(BaseActivity.robotVolume));
        click(screen.findViewById(R.id.btn_ctrl_volume));
        // The volume popup shows the last value the robot reported.
        assertEquals("35", ((TextView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_data)).getText().toString());
    }

    @Test
    public void finishedLessonPointsBackToTheCatalogueThroughHistory() {
        open();
        View root = screen.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.et_search)).setText("天空");
        click(screen.findViewById(R.id.iv_search));
        // Waiting on the progress text makes sure the found lesson, not the catalogue's first
        // lesson, is loaded before 开始 is tapped.
        waitFor(() -> "0 / 1".equals(text(screen, R.id.tv_leaf_node)));
        click(button(root, "开始"));
        click(button(root, "蓝色"));
        assertNotNull(button(root, "下一组"));
        // The backend records the answered group, and current moves to 2, past the lesson's single
        // group.
        waitFor(() -> history(robot.getHxusername()).contains("\"current\":\"2\""));

        // The history lists the lesson done.
        click(screen.findViewById(R.id.btn_history));
        GridView history = screen.findViewById(R.id.gv_history_data);
        waitFor(() -> history.getCount() == 1);
        // The single history entry reopens the lesson. With its only group done, it shows 1 / 1
        // and a button leading back to the catalogue.
        shadowOf(history).performItemClick(0);
        waitFor(() -> button(root, "恭喜，已经完成了，选择别的类型") != null);
        assertEquals("1 / 1", text(screen, R.id.tv_leaf_node));
        click(button(root, "恭喜，已经完成了，选择别的类型"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lly_catalogue).getVisibility());
    }

    @Test
    public void pictureTouchesTurnTheRobotOrOpenTheMoveDialog() throws InterruptedException {
        open();
        // Landscape shows the drive checks; high speed and adjust exclude each other.
        RuntimeEnvironment.setQualifiers("+land");
        // The activity is handed the new landscape configuration directly, which brings up the
        // drive checks.
        screen.onConfigurationChanged(screen.getResources().getConfiguration());
        CheckBox speed = screen.findViewById(R.id.cb_speed);
        CheckBox adjust = screen.findViewById(R.id.cb_adjust);
        click(speed);
        click(adjust);
        // Checking adjust unchecks speed, and checking speed again unchecks adjust.
        assertFalse(speed.isChecked());
        click(speed);
        assertFalse(adjust.isChecked());
        click(screen.findViewById(R.id.cb_ctrl));
        View frame = screen.findViewById(R.id.fl_ctrl);
        assertEquals(View.VISIBLE, frame.getVisibility());

        // A held swipe to the left turns the robot; a tap marks the point and opens the move dialog.
        String hx = robot.getHxusername();
        // Press at x 400 and release at x 100: a 300-pixel move to the left with 300 ms held in
        // between.
        touch(frame, MotionEvent.ACTION_DOWN, 400);
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        // Both the Robolectric clock and real time move on by 300 ms, because the touch events
        // themselves carry time 0.
        Thread.sleep(300);
        touch(frame, MotionEvent.ACTION_UP, 100);
        waitFor(() -> orders(hx).contains("robot_order_content: "));
        assertTrue(orders(hx), orders(hx).contains("robot_order_content: "));
        // The swipe sends a robot_order_content order and leaves no marker in the frame.
        assertEquals(0, ((ViewGroup) frame).getChildCount());
        touch(frame, MotionEvent.ACTION_DOWN, 100);
        touch(frame, MotionEvent.ACTION_UP, 100);
        // A press and release at the same point with no time between counts as a tap. One marker
        // view is added to the frame and the move dialog shows.
        assertEquals(1, ((ViewGroup) frame).getChildCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static void touch(View view, int action, float x) {
        // Down time, event time and meta state are 0, and y is fixed at 100. Idling the main
        // looper runs whatever the handler posted before the next check.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void closeOrderEndsTheCallAndAnswersTheCaller() {
        open();
        // The close broadcast finishes the screen with RESULT_OK for whoever started it.
        screen.sendBroadcast(new Intent("com.teldelio.robot.ui_close").setPackage(screen.getPackageName()));
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
