package com.teldelio.user.detail;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.bean.PushMessageBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.ElectricActivity;
import com.teldelio.user.ui.PushListActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.SettingsActivity;
import com.teldelio.user.ui.SwitchOpenActivity;
import com.teldelio.user.utils.NOrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.DetailCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the orders and reports between app and robot, and of the message lists: the
 * hardware switches as one bit string, a report the screens ignore, the dock state, and the
 * message pages and their read marks.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAndMessageRulesTest extends DetailTestBase {

    /**
     * Counts literal occurrences of part. The -1 limit keeps trailing empty pieces, so "a: x\na:
     * y\n" split on "a: " gives ["", "x\n", "y\n"]: three pieces, two matches. Pattern.quote stops
     * characters in part from acting as regex.
     */
    private static int count(String all, String part) {
        return all.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void hardwareSwitchesGoAsOneBitString_cameraAndTrumpetBitsAreFixed() {
        NRobotBean robot = logInAndPickRobot();
        // the switches as the robot last reported them to the robot list: read head, infrared, charging, trumpet
        RobotsActivity.permissionFlag0 = "1";
        RobotsActivity.permissionFlag1 = "1";
        RobotsActivity.permissionFlag2 = "0";
        RobotsActivity.permissionFlag3 = "1";
        SwitchOpenActivity switches = start(SwitchOpenActivity.class, new Intent(context, SwitchOpenActivity.class)
                .putExtra("username", robot.getHxusername()));
        // bits: read head, infrared, camera (always 0), charging, trumpet (always 1), then 000
        click(switches.findViewById(R.id.ib_switch_test_liftoff));
        // Turning the read head off clears the first bit: 11001000 becomes 01001000. The expected
        // order is "r" followed by that byte as toFixedHex writes it with width 2.
        assertTrue(orders(EGG).contains("r" + NOrderUtils.getInstance().toFixedHex(2, 0b01001000)));
        click(switches.findViewById(R.id.ib_switch_test_trumpet));
        click(switches.findViewById(R.id.ib_switch_test_infrared));
        // The trumpet bit stays 1 after its click. Turning infrared off clears the second bit, so
        // the latest order carries 00001000.
        assertTrue(orders(EGG).contains("r" + NOrderUtils.getInstance().toFixedHex(2, 0b00001000)));
        click(switches.findViewById(R.id.ib_switch_test_camera));
        // Four switch clicks leave three orders of this type, so at least one of the trumpet and
        // camera clicks sends none.
        assertEquals(3, count(orders(EGG), "robot_order_content: "));
    }

    @Test
    public void aReportWithoutBrightnessChangesNothing_aRobotOnTheDockIsNotSentThere() {
        NRobotBean robot = logInAndPickRobot();
        SettingsActivity settings = start(SettingsActivity.class, new Intent(context, SettingsActivity.class).putExtra("hxusername", EGG));
        // The first report sets both volume and brightness. The second lacks brightness, so the
        // shown volume must stay 4 instead of becoming 9.
        robotSays(EGG, "volume_brightness", "{\"data\":{\"volume\":\"4\",\"brightness\":\"2\"}}");
        robotSays(EGG, "volume_brightness", "{\"data\":{\"volume\":\"9\"}}");
        assertEquals("4", text(settings, R.id.tv_volumn_value));

        // The battery report the test name treats as a robot on its dock. It lands in
        // NewMessageBroadcastReceiver's static fields, which stopServer clears after every test.
        robotSays(EGG, "robot_order_electricity_info", "90-1-300");
        ElectricActivity electric = start(ElectricActivity.class, new Intent(context, ElectricActivity.class).putExtra("robot_obj", robot));
        // The charge screen is started after the report, so its return-to-dock button must not be
        // clickable. No returnCharge order may have reached the robot.
        assertFalse(electric.findViewById(R.id.btn_to_electric).isClickable());
        assertFalse(orders(EGG).contains("returnCharge"));
    }

    @Test
    public void messagesComeInPagesOfFifteen_onlyTheFirstPageShowsUnread_robotMessagesAreReadPerUser() {
        logInAndPickRobot();
        // Sixteen type "2" messages are one more than a page holds. The last pushed, 通知16, is
        // listed first.
        for (int i = 1; i <= 16; i++) {
            DetailCalls.of(server).push(OWNER, "2", "通知" + i, "内容" + i);
        }
        PushListActivity push = start(PushListActivity.class, new Intent(context, PushListActivity.class));
        ListView list = push.findViewById(R.id.lv_push_message_datas);
        waitFor(() -> list.getCount() == 15);
        assertEquals("通知16", ((PushMessageBean) list.getAdapter().getItem(0)).getTitle());

        // null stands in for the pull-up view. Advancing the main looper two seconds lets delayed
        // work from the refresh run before the wait for page two.
        push.onFooterRefresh(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getCount() == 16);
        // A further page request finds nothing more: the last-page toast shows and the count stays
        // at 16.
        push.onFooterRefresh(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertToast(context.getString(R.string.list_data_last_paging_hint));
        assertEquals(16, list.getCount());
        // getView with no recycled view builds fresh rows. The first-page row keeps the unread
        // point; the sixteenth, loaded with page two, gets the gray one.
        View first = list.getAdapter().getView(0, null, list);
        View sixteenth = list.getAdapter().getView(15, null, list);
        assertEquals(R.drawable.point_new_android, shadowOf(first.findViewById(R.id.iv_push_list_point).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gray_point, shadowOf(sixteenth.findViewById(R.id.iv_push_list_point).getBackground()).getCreatedFromResId());

        // no robot messages yet; one comes, and opening it marks it for this user
        click(push.findViewById(R.id.rb_message_dk));
        // The robot tab starts empty, so switching to it shows the no-messages toast.
        assertToast("暂无蛋壳消息");
        // A type "0" message belongs to the robot tab. It appears only after the header refresh
        // reloads that tab.
        DetailCalls.of(server).push(OWNER, "0", "晚安", "晚安，宝贝");
        push.onHeaderRefresh(null); // pulled down: the refresh button shows only without a network
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        // An opened robot message is kept read under the owner's phone plus msgid. It is not
        // stored under the "sys" prefix that the system tab uses.
        String msgid = ((PushMessageBean) list.getAdapter().getItem(0)).getMsgid();
        assertTrue(PushListActivity.loadReadIds(context).contains(OWNER + msgid));
        assertFalse(PushListActivity.loadReadIds(context).contains("sys" + msgid));
        ShadowToast.reset();
    }
}
