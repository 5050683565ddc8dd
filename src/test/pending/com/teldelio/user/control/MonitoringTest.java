package com.teldelio.user.control;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.ui.MonitoringActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: monitoring calls the robot, shows what the call's listener hears, and has the robot say
 * typed text, text in every scene and a question of the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest extends ControlTestBase {

    @Test
    public void callsTheRobotAndSendsTextSceneAndQuestion() {
        MonitoringActivity monitor = Robolectric.buildActivity(MonitoringActivity.class, new Intent(context, MonitoringActivity.class)
                .putExtra("username", robot).putExtra("nickname", "蛋壳").putExtra("isComingCall", false)).setup().get();
        waitFor(() -> EMClient.getInstance().callManager().getCallState() == CallState.CONNECTING);
        assertEquals(monitor.getString(R.string.Are_connected_to_each_other_monitor_start), text(monitor, R.id.tv_monitor_call_state));

        // The robot answers: the menus and the input show.
        EMClient.getInstance().callManager().setCallState(CallState.ACCEPTED, CallError.ERROR_NONE);
        idle();
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.rly_monitor_input).getVisibility());
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.rly_monitor_menus).getVisibility());

        type(monitor, R.id.et_monitor_text, "你好");
        click(monitor, R.id.btn_monitor_send);
        assertEquals("", text(monitor, R.id.et_monitor_text));

        click(monitor, R.id.btn_say_allscene);
        PopupWindow popup = shadowOf((android.app.Application) context).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_say_allscene)).setText("欢迎光临");
        click(popup.getContentView().findViewById(R.id.btn_say_allscene_send));

        // The first type's questions, from the bank; the one tapped is asked.
        click(monitor, R.id.rb_monitor_question);
        ListView questions = monitor.findViewById(R.id.lv_monitor_question);
        waitFor(() -> questions.getAdapter().getCount() > 0);
        assertEquals(2, questions.getAdapter().getCount());
        shadowOf(questions).performItemClick(1);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // The robot hangs up: the screen says so, keeps the record and closes.
        EMClient.getInstance().callManager().setCallState(CallState.DISCONNECTED, CallError.ERROR_NONE);
        idle();
        assertEquals(monitor.getString(R.string.The_other_is_hang_up_end), text(monitor, R.id.tv_monitor_call_state));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(monitor.isFinishing());

        assertEquals(Arrays.asList("order_robotsay: 你好", "order_robotsay_allscene: 欢迎光临",
                "order_robotsay: 一个星期有几天？"), orders());
        // The call's record follows the orders.
        assertEquals(4, messages().size());
    }

    private static String text(MonitoringActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
