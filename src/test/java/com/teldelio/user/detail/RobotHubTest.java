/*
 * Exercises the robot hub the robot list opens. It shows the robot's name, state and reported
 * battery level, sends volume and brightness orders, and leads to settings, more functions,
 * alarms, album, the robot's orders and user resources. Control is taken through the backend,
 * confirmed with the robot by a chat order, and given back either through the leave dialog or by a
 * Timer. The tests shorten or postpone that Timer's delay field by reflection, and the backend's
 * bound-robot list reports 控制中 or 空闲. The older hub is checked for the upgrade dialog a robot
 * notice brings up.
 */
package com.teldelio.user.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.AlarmListActivity;
import com.teldelio.user.ui.MoreFunctionActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.NRobotDetailOldActivity;
import com.teldelio.user.ui.NewMoreFunctionActivity;
import com.teldelio.user.ui.RobotAlbumActivity;
import com.teldelio.user.ui.UserResourceActivity;
import com.teldelio.user.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the robot's detail hub, opened from the robot list.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotHubTest extends DetailTestBase {

    /**
     * Reads the first bound robot from the backend using the app's login key. startServer binds
     * exactly one robot, EGG, to the owner.
     */
    private JsonObject robotOnServer() {
        return postAsApp("userctrlegg", "getbindegglist", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void hubShowsTheRobot_ordersIt_opensItsFunctions_controlIsTakenAndGivenBack() throws Exception {
        NRobotBean robot = logInAndPickRobot();
        // as the robot list opens it once the robot is controlled
        NRobotDetailActivity hub = start(NRobotDetailActivity.class, new Intent(context, NRobotDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("robot_obj", robot));
        assertEquals("蛋壳", text(hub, R.id.tv_egg_name));
        // Before control is taken, the hub shows the robot's state as 占用.
        assertEquals("占用", text(hub, R.id.tv_state));

        click(hub.findViewById(R.id.iv_volume_up));
        click(hub.findViewById(R.id.iv_bright_down));
        // Two clicks give two orderVolume orders, in click order, at the end of the conversation.
        assertTrue(orders(EGG).endsWith("orderVolume: orderVolumeUp\norderVolume: brightnessDown\n"));
        // For the report "85-0-120", the first field, 85, becomes the progress bar's value.
        robotSays(EGG, "robot_order_electricity_info", "85-0-120");
        assertEquals(85, ((ProgressBar) hub.findViewById(R.id.progressBar)).getProgress());

        // its functions: settings by a long press, more functions, and from there alarms, album, the robot's orders
        hub.findViewById(R.id.iv_state).performLongClick();
        // A long press on the state icon opens settings with the robot's chat name as hxusername.
        assertEquals(robot.getHxusername(), opened(hub, SettingsActivity.class).getStringExtra("hxusername"));
        click(hub.findViewById(R.id.ib_more));
        NewMoreFunctionActivity more = start(NewMoreFunctionActivity.class, opened(hub, NewMoreFunctionActivity.class));
        click(more.findViewById(R.id.rly_game_edit));
        assertEquals(robot.getHxusername(), opened(more, AlarmListActivity.class).getStringExtra("username"));
        click(more.findViewById(R.id.rly_more_album));
        opened(more, RobotAlbumActivity.class);
        click(more.findViewById(R.id.rly_order_edit));
        // Each screen is started by hand from the intent the one before it sent: hub, then more
        // functions, then the robot's orders.
        MoreFunctionActivity orders = start(MoreFunctionActivity.class, opened(more, MoreFunctionActivity.class));
        click(orders.findViewById(R.id.btn_more_egg_display));
        // The display button orders the robot to play a resource, and the order content starts
        // with "video--http".
        assertTrue(orders(EGG).contains("robot_order_play_resource_info: video--http"));
        click(orders.findViewById(R.id.btn_more_mine));
        assertEquals(robot.getHxusername(), opened(orders, UserResourceActivity.class).getStringExtra("username"));
        // control through the stand-in: applied for, verified with the robot, given back on leaving; its timeout, which
        // would release it from a later test, is put off beyond the run (the next test runs it out)
        timeout(hub, Integer.MAX_VALUE);
        // Taking control sends a verify order with the owner's phone and a dash. The backend then
        // reports the robot as 控制中.
        click(hub.findViewById(R.id.ib_get_ctrol));
        waitFor(() -> orders(EGG).contains("robot_verify_ctrol: " + OWNER + "-"));
        assertEquals("控制中", robotOnServer().get("msg").getAsString());
        // Back while in control brings up a dialog. Confirming it gives control back and finishes
        // the hub with a result type of normalBack.
        hub.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitFor(hub::isFinishing);
        assertEquals("normalBack", shadowOf(hub).getResultIntent().getStringExtra("type"));
        // Giving control back sends the same verify order with "release" after the dash, and the
        // backend returns to 空闲.
        assertTrue(orders(EGG).endsWith("robot_verify_ctrol: " + OWNER + "-release\n"));
        assertEquals("空闲", robotOnServer().get("msg").getAsString());
    }

    @Test
    public void controlTakenIsGivenBackWhenItsTimeRunsOut() throws Exception {
        NRobotBean robot = logInAndPickRobot();
        NRobotDetailActivity hub = start(NRobotDetailActivity.class, new Intent(context, NRobotDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("robot_obj", robot));
        // the 30 s before the timeout, shortened; the task still runs on the Timer's own thread
        timeout(hub, 200);
        // With the delay at 200 ms, control is released by the Timer after this click with no
        // further step. waitFor polls until the hub finishes.
        click(hub.findViewById(R.id.ib_get_ctrol));
        waitFor(hub::isFinishing);
        assertTrue(orders(EGG).endsWith("robot_verify_ctrol: " + OWNER + "-release\n"));
        assertEquals("空闲", robotOnServer().get("msg").getAsString());
    }

    @Test
    public void olderHubOffersTheUpgradeTheRobotAnnounces() {
        NRobotBean robot = logInAndPickRobot();
        NRobotDetailOldActivity hub = start(NRobotDetailOldActivity.class, new Intent(context, NRobotDetailOldActivity.class).putExtra("robot_obj", robot));
        // the robot's notices come through the app; other apps' broadcasts do not reach the hub
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags(hub, "robot_update_hardware_program"));
        // The content "2.1--修复" is split at "--" into version and note. It is shown as "最新版本：V2.1"
        // with the note on the next line.
        robotSays(EGG, "robot_update_hardware_program", "2.1--修复");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("最新版本：V2.1\n修复", shadowOf(dialog).getMessage().toString());
        // Accepting the dialog sends updateHardwareProgram as an orderVolume order.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(orders(EGG).endsWith("orderVolume: updateHardwareProgram\n"));
    }

    /** The delay of the control's timeout, in ms. */
    private static void timeout(NRobotDetailActivity hub, int ms) throws ReflectiveOperationException {
        // Writes the private int field delay on this hub instance by reflection. getDeclaredField
        // or setInt throws if the field is renamed or is not an int, so such a change in
        // NRobotDetailActivity fails these tests.
        Field delay = NRobotDetailActivity.class.getDeclaredField("delay");
        delay.setAccessible(true);
        delay.setInt(hub, ms);
    }
}
