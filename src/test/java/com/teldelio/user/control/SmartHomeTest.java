package com.teldelio.user.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.teldelio.user.R;
import com.teldelio.user.ui.RobotDetailActivity;
import com.teldelio.user.ui.SmartHomeActivity;
import com.teldelio.user.ui.TelecontrolAirConditionActivity;
import com.teldelio.user.ui.TelecontrolTVActivity;
import com.teldelio.user.ui.TelecontrolTVTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the smart home grid, opened from the older hub once the robot is controlled, opens the remotes, whose keys
 * send their infrared orders.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeTest extends ControlTestBase {

    @Test
    public void theGridsRemotesSendTheirKeys() throws IOException {
        SmartHomeActivity home = fromHub();
        int before = orders().size();
        GridView grid = home.findViewById(R.id.gv_devices);
        assertEquals(2, grid.getAdapter().getCount());

        press(grid.getChildAt(0).findViewById(R.id.rly_bg));
        TelecontrolTVActivity tv = opened(home, TelecontrolTVActivity.class);
        press(tv, R.id.btn_vol_up);
        press(tv, R.id.btn_onoff);
        // The title button switches to learning the remote's signals.
        click(tv.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        press(tv, R.id.btn_chan_up);

        press(grid.getChildAt(1).findViewById(R.id.rly_bg));
        press(opened(home, TelecontrolTVTwoActivity.class), R.id.btn_vol_down);

        press(open(TelecontrolAirConditionActivity.class), R.id.btn_chan_down);

        assertEquals(Arrays.asList("orderSmartHome: 212-调高音量", "orderSmartHome: 210-打开电视",
                "orderSmartHome: 114-获取频道加信号", "orderSmartHome: 223-降低音量",
                "orderSmartHome: 234-降低温度"), orders().subList(before, orders().size()));
    }

    /**
     * The detail hub's menu opens the older hub, which asks the backend for control by the robot's number and then
     * the robot; once the robot confirms, its smart home icon opens the grid.
     */
    private SmartHomeActivity fromHub() throws IOException {
        RobotDetailActivity hub = olderHub();
        assertFalse(hub.findViewById(R.id.ib_app).isEnabled());
        click(hub, R.id.ib_get_ctrol);
        waitFor(() -> orders().contains("get_ctrol: "));
        robotSays("com.teldelio.robot.ui_ctrol_success", "");
        press(hub.findViewById(R.id.ib_app));
        return opened(hub, SmartHomeActivity.class);
    }

    /** The screen that the grid opened, with the robot passed on. */
    private <T extends Activity> T opened(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(robot, intent.getStringExtra("username"));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A key pressed: its bounce plays, then it acts. */
    private static void press(View key) {
        click(key);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void press(Activity remote, int key) {
        press(remote.findViewById(key));
    }
}
