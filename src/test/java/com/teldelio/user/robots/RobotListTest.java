/*
 * Drives the owner's robot list against the test backend. A robot bound over the protocol appears
 * with its state and head image. Tapping it opens the detail screen and sends a battery order. A
 * second robot, bound and renamed over the protocol, appears after a pull to refresh. Logging out
 * returns to the login form, and a restarted list shows the saved robots while the backend is
 * stopped. The steps share one test because each relies on what the one before left on the backend
 * and in saved preferences.
 */
package com.teldelio.user.robots;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the robot list after login; a robot selected opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotListTest extends RobotsTestBase {

    @Test
    public void boundRobotsShow_refreshReloads_logOut_listSurvivesRestart() throws Exception {
        String key = loginKey(OWNER);
        // The owner binds the robot before logging in, so the list's first load already holds one
        // row; the querypwd call carries the robot password in its phone field.
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + key + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
        RobotsActivity robots = logIn(OWNER);
        ListView list = robots.findViewById(R.id.lv_datas);
        waitFor(() -> list.getCount() == 1);
        assertNotNull(find(robots, "蛋壳"));
        assertNotNull(find(robots, "空闲"));
        ImageView head = list.getChildAt(0).findViewById(R.id.iv_eggrobot_head);
        assertNotNull(head.getDrawable());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_role).getVisibility());

        // selecting the robot asks the backend for control and opens its detail, asking the robot for its battery
        click(list.getChildAt(0).findViewById(R.id.rly_bg));
        Intent detail = opened(robots, NRobotDetailActivity.class);
        assertEquals(EGG, ((NRobotBean) detail.getSerializableExtra("robot_obj")).getEggid());
        assertEquals("robot_order_electricity_info: electricity", lastOrder(EGG));
        for (String action : new String[]{"robot_admin_force_control_gt", "robot_user_bln_or_break_control", "robot_verify_ctrol"}) {
            // The test expects every receiver the list registers for these control actions to
            // carry RECEIVER_NOT_EXPORTED, so broadcasts from other apps cannot reach it.
            assertEquals(action, Context.RECEIVER_NOT_EXPORTED, receiverFlags(robots, action));
        }

        // a second robot, bound and named elsewhere, shows after a pull to refresh
        server.registerRobot("EGG002", "egg67890");
        // From here the key saved by the app's own form login is used, so these calls act as the
        // same account whose list is on screen.
        key = UserPrefs.getInstance().getLoginKey();
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + key + "\",\"eggid\":\"EGG002\",\"phone\":\"egg67890\"}");
        post("userctrlegg", "updateNiceName", "{\"loginkey\":\"" + key + "\",\"eggid\":\"EGG002\",\"nicename\":\"小白\"}");
        ((PullToRefreshView) robots.findViewById(R.id.ptv_refresh_view)).refresh();
        waitFor(() -> find(robots, "小白") != null);
        assertEquals(2, list.getCount());

        // The key is kept from before the click so that the backend can be asked about it
        // afterwards; the test expects that query to answer state "2".
        String oldKey = UserPrefs.getInstance().getLoginKey();
        click(find(robots, "退出登录"));
        waitFor(() -> shadowOf(robots).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(robots).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", post("userctrlegg", "getbindegglist", "{\"loginkey\":\"" + oldKey + "\"}").get("state").getAsString());

        // after a restart the saved list shows while the backend is out of reach
        server.stop();
        // startServer emptied the saved robot_list, so these two rows can only come from what the
        // app saved during this test; with the server stopped, the wait below expects the network
        // refresh button once loading fails.
        RobotsActivity restarted = start(RobotsActivity.class, new Intent(context, RobotsActivity.class));
        assertNotNull(find(restarted, "小白"));
        assertEquals(2, ((ListView) restarted.findViewById(R.id.lv_datas)).getCount());
        waitFor(() -> restarted.findViewById(R.id.btn_robots_network_refresh).isShown());
        assertTrue(restarted.findViewById(R.id.btn_robots_network_refresh).isShown());
    }
}
