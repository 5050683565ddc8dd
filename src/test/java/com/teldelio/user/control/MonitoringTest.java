package com.teldelio.user.control;

import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.ui.MonitoringActivity;
import com.teldelio.user.ui.NRobotDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: monitoring, opened from the detail screen's "引导互动" menu, calls the robot, shows its
 * answer, and has it say typed text and text in every scene.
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
        idle();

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
    }

    private PopupWindow popup() {
        return shadowOf((Application) context).getLatestPopupWindow();
    }
}
