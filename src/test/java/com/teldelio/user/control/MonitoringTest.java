package com.teldelio.user.control;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldelio.user.R;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.ui.MonitoringActivity;
import com.teldelio.user.ui.NRobotDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: monitoring, opened from the detail screen's "引导互动" menu, calls the robot, shows its
 * answer, has it say typed text and text in every scene and play a track, and keeps one record of
 * the call.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest extends ControlTestBase {

    @Test
    @Config(qualifiers = "+land") // the phone held sideways, where the button for every scene shows
    public void monitoringShowsTheAnsweredCallAndSendsTypedAndSceneText() throws IOException {
        NRobotDetailActivity detail = openDetail();
        click(detail, R.id.ib_call);
        GridView menu = popup().getContentView().findViewById(R.id.lv_menus);
        shadowOf(menu).populateItems();
        menu.performItemClick(menu.getChildAt(1), 1, 1); // 陪伴
        MonitoringActivity monitor = Robolectric.buildActivity(MonitoringActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The screen places the call from its call thread; the robot answers once it rings.
        String placed = monitor.getString(R.string.Are_connected_to_each_other_monitor_start);
        waitFor(() -> placed.contentEquals(((TextView) monitor.findViewById(R.id.tv_monitor_call_state)).getText()));

        // The robot answers: the call's listener shows its time and the menus.
        EMClient.getInstance().callManager().setCallState(CallState.ACCEPTED, CallError.ERROR_NONE);
        idle();
        assertTrue(monitor.findViewById(R.id.monitor_chronometer).isShown());
        assertTrue(monitor.findViewById(R.id.rly_monitor_menus).isShown());

        click(monitor, R.id.btn_monitor_send); // nothing typed: refused
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        type(monitor, R.id.et_monitor_text, "你好");
        click(monitor, R.id.btn_monitor_send);
        assertEquals("", ((TextView) monitor.findViewById(R.id.et_monitor_text)).getText().toString());

        click(monitor, R.id.btn_say_allscene);
        View scene = popup().getContentView();
        ((TextView) scene.findViewById(R.id.et_say_allscene)).setText("大家好");
        click(scene.findViewById(R.id.btn_say_allscene_send));
        assertEquals("", ((TextView) scene.findViewById(R.id.et_say_allscene)).getText().toString());

        // After the battery question of the robot list's pick.
        assertEquals(Arrays.asList("robot_order_electricity_info: electricity", "order_robotsay: 你好",
                "order_robotsay_allscene: 大家好"), orders());

        // A track of the robot's audio tapped: the robot plays it.
        click(monitor, R.id.rb_monitor_audio);
        ListView audio = monitor.findViewById(R.id.lv_monitor_audio);
        waitFor(() -> audio.getCount() == 2);
        shadowOf(audio).populateItems();
        audio.performItemClick(audio.getChildAt(1), 1, 1);
        waitFor(() -> orders().size() == 4);
        assertEquals("robot_order_play_resource_info: audio--" + ((VideoInfo) audio.getItemAtPosition(1)).getVpath(), orders().get(3));

        // Pulled up at its end, the list asks for the next page: there is none.
        View pull = monitor.findViewById(R.id.ptrv_monitor_audio);
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 50, move[1], 0));
        }
        String none = monitor.getString(R.string.list_data_last_paging_hint);
        waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(none, ShadowToast.getTextOfLatestToast());

        // Hanging up (sideways, the menus' button) keeps one record of the call, with its duration.
        click(monitor, R.id.btn_monitor_ld_gd);
        // the screen closes 200 ms after the call has ended: the clock goes on while waiting
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return monitor.isFinishing();
        });
        assertTrue(monitor.isFinishing());
        List<String> records = new ArrayList<>();
        for (EMMessage m : messages()) {
            if (m.getStringAttribute("OrderType", "").isEmpty()) { // not an order: the call record
                records.add(((EMTextMessageBody) m.getBody()).getMessage());
            }
        }
        assertEquals(1, records.size());
        assertTrue(records.get(0), records.get(0).matches("Call duration\\d\\d:\\d\\d"));
    }

    private PopupWindow popup() {
        return shadowOf((Application) context).getLatestPopupWindow();
    }
}
