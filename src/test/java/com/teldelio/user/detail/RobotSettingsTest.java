/*
 * Drives the robot's settings screens under Robolectric, each started with the extras its caller
 * passes, and checks both the orders sent to the robot and what the backend stores. Each test
 * first logs in and picks a robot. It then clicks through a screen, waits for asynchronous replies
 * with waitFor, and reads results back by querying the backend with postAsApp or by reopening the
 * screen with the same intent. Reopening is how a test proves a value was kept: the second
 * activity must show what the first one saved. Dialogs and popups are read from the latest one
 * Robolectric recorded, so each confirm or popup call must come right after the click that shows
 * it.
 */
package com.teldelio.user.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.AtmosphereActivity;
import com.teldelio.user.ui.AutoInteractionActivity;
import com.teldelio.user.ui.ElectricActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.NightModeSettingActivity;
import com.teldelio.user.ui.RobotDetailActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.SettingsActivity;
import com.teldelio.user.ui.SwitchOpenActivity;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the robot's settings, each screen opened as its caller opens it (the auto-talk and lamp
 * screens from the detail hub).
 */
@RunWith(RobolectricTestRunner.class)
public class RobotSettingsTest extends DetailTestBase {

    /** Confirms the dialog that shows last. */
    private static void confirm() {
        // Relies on ShadowDialog.getLatestDialog, so it only works when the dialog to confirm is
        // the most recent one shown; a later dialog would take the click instead.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    @Test
    public void volumeAndBrightnessOrdersGoToTheRobot_itsReportShows() {
        NRobotBean robot = logInAndPickRobot();
        // as the detail screen's long press opens it
        SettingsActivity settings = start(SettingsActivity.class, new Intent(context, SettingsActivity.class)
                .putExtra("hxusername", robot.getHxusername()));
        // One click on each of the three buttons, in this order, so that the next assertion can
        // check that the three orders arrive in the same order.
        click(settings.findViewById(R.id.ib_volume_up));
        click(settings.findViewById(R.id.ib_bright_down));
        click(settings.findViewById(R.id.ib_onoff));
        // endsWith rather than equals, since earlier orders from login and robot selection may sit
        // before these three in the log.
        assertTrue(orders(EGG).endsWith("orderVolume: orderVolumeUp\norderVolume: brightnessDown\norderVolume: stopPlaying\n"));

        // The volume and brightness report must come through a receiver that is not exported to
        // other apps.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags(settings, "volume_brightness"));
        // Simulates the robot reporting volume 7 and brightness 3, which the open screen must copy
        // into its two value labels.
        robotSays(EGG, "volume_brightness", "{\"data\":{\"volume\":\"7\",\"brightness\":\"3\"}}");
        assertEquals("7", text(settings, R.id.tv_volumn_value));
        assertEquals("3", text(settings, R.id.tv_bright_value));
        // a later visit shows the last report at once
        SettingsActivity again = start(SettingsActivity.class, new Intent(context, SettingsActivity.class)
                .putExtra("hxusername", robot.getHxusername()));
        // No new report is sent before this visit, so the 7 can only come from the value kept from
        // the first report.
        assertEquals("7", text(again, R.id.tv_volumn_value));
    }

    @Test
    public void batteryShows_returnToTheDockIsOrderedOnce() {
        NRobotBean robot = logInAndPickRobot();
        // The report arrives before the screen opens; its first field, 75, shows as 75% and its
        // last field, 120, shows as the expected minutes.
        robotSays(EGG, "robot_order_electricity_info", "75-0-120");
        ElectricActivity electric = start(ElectricActivity.class, new Intent(context, ElectricActivity.class).putExtra("robot_obj", robot));
        assertEquals("75%", text(electric, R.id.tv_electric_value));
        assertEquals("预计使用：120分钟", text(electric, R.id.tv_electric_time));

        click(electric.findViewById(R.id.btn_to_electric));
        assertTrue(orders(EGG).contains("robot_order_sendhx_jsondata: "));
        assertTrue(orders(EGG).contains("returnCharge"));
        // Once pressed, the button stops taking clicks, which is what keeps the return-to-dock
        // order from being sent twice.
        assertFalse(electric.findViewById(R.id.btn_to_electric).isClickable());
        assertToast("蛋壳开始寻找充电桩");
    }

    @Test
    public void switchesAreOrderedAndKept_securityModeIsSavedByTheBackend() {
        NRobotBean robot = logInAndPickRobot();
        // A static field on RobotsActivity, set before the screen is started.
        RobotsActivity.permissionFlag0 = "1";
        Intent intent = new Intent(context, SwitchOpenActivity.class).putExtra("username", robot.getHxusername())
                .putExtra("permission_type", robot.getPermission_type());
        SwitchOpenActivity switches = start(SwitchOpenActivity.class, intent);
        // The breath light starts selected, so the click below turns it off, which is sent as the
        // value 0.
        assertTrue(switches.findViewById(R.id.ib_switch_light_breath).isSelected());
        click(switches.findViewById(R.id.ib_switch_light_breath));
        click(switches.findViewById(R.id.ib_switch_auto_talk));
        click(switches.findViewById(R.id.ib_switch_test_liftoff));
        // The order containing robot_order_content is the last one awaited; reading the log before
        // it appears could miss the switch orders.
        waitFor(() -> orders(EGG).contains("robot_order_content"));
        String orders = orders(EGG);
        assertTrue(orders.contains("robot_order_sleep_breath_light_switch: 0\n"));
        assertTrue(orders.contains("autoTalkSwitch"));

        click(switches.findViewById(R.id.ib_switch_test_security));
        // Turning on security mode asks for confirmation first; nothing is saved until the
        // dialog's sure button is pressed.
        confirm();
        // The local preference becomes 1 only after the backend's reply, so waiting on it also
        // means the save has finished.
        waitFor(() -> "1".equals(UserPrefs.getInstance().getValue("permission_type")));
        assertTrue(switches.findViewById(R.id.ib_switch_test_security).isSelected());
        JsonArray list = postAsApp("userctrlegg", "getbindegglist", "{}").getAsJsonArray("data");
        // Reads the bound robot list back from the backend to check that the permission change was
        // stored there as well as locally.
        assertEquals("1", list.get(0).getAsJsonObject().get("permission_type").getAsString());

        // Reuses the same intent, so any change on the new screen can only come from state saved
        // by the first one: both toggled switches now show off and security shows on.
        SwitchOpenActivity again = start(SwitchOpenActivity.class, intent);
        assertFalse(again.findViewById(R.id.ib_switch_light_breath).isSelected());
        assertFalse(again.findViewById(R.id.ib_switch_auto_talk).isSelected());
        assertTrue(again.findViewById(R.id.ib_switch_test_security).isSelected());
    }

    @Test
    public void nightScheduleAndSleepLampAreSavedAndReloaded() {
        NRobotBean robot = logInAndPickRobot();
        // as the robot's about screen opens it, for the owner
        Intent intent = new Intent(context, NightModeSettingActivity.class).putExtra("robot_obj", robot);
        NightModeSettingActivity night = start(NightModeSettingActivity.class, intent);
        Switch week = night.findViewById(R.id.switch_week);
        Switch lamp = night.findViewById(R.id.switch_light);
        // the week switch's listener reads the schedule, which comes in another reply than the lamp's
        waitFor(() -> lamp.isChecked() && ReflectionHelpers.getField(night, "workdaySetting") != null);
        // A fresh robot has no saved schedule, so the week switch starts off.
        assertFalse(week.isChecked());

        click(week);
        // Turning on the week schedule shows a confirmation dialog, which must be accepted before
        // the weekend box can be used.
        confirm();
        ((CheckBox) night.findViewById(R.id.checkbox_weekend)).setChecked(true);
        click(night.findViewById(R.id.bt_save));
        waitFor(night::isFinishing);
        // No times were typed, so both the workday and weekend parts of the returned summary use
        // the 00:00 defaults.
        assertEquals("工作日：00:00-00:00，周末：00:00-00:00", shadowOf(night).getResultIntent().getStringExtra("nightModeState"));
        JsonArray configs = postAsApp("userctrlegg", "getconfig", "{\"eggid\":\"" + EGG + "\",\"configtype\":\"nightMode\"}").getAsJsonArray("data");
        assertEquals(1, configs.size());
        JsonArray days = JsonParser.parseString(configs.get(0).getAsJsonObject().get("configcontent").getAsString()).getAsJsonArray();
        // The saved schedule holds one entry for each day of the week.
        assertEquals(7, days.size());

        // reloaded: the saved schedule shows, the lamp goes off, and a second save edits the same config
        NightModeSettingActivity again = start(NightModeSettingActivity.class, intent);
        // The saved config turns the week switch on during loading, and its settings panel must
        // then be visible.
        waitFor(() -> ((Switch) again.findViewById(R.id.switch_week)).isChecked());
        assertTrue(again.findViewById(R.id.ll_week_setting).isShown());
        Switch lamp2 = again.findViewById(R.id.switch_light);
        waitFor(lamp2::isChecked);
        click(lamp2);
        confirm();
        // Turning the lamp off is saved as the backend setting sleep_lamp with the value 0,
        // separately from the schedule.
        waitFor(() -> "0".equals(setting("sleep_lamp")));
        click(again.findViewById(R.id.bt_save));
        waitFor(again::isFinishing);
        // Still one nightMode config after the second save, so saving edits the existing config
        // instead of adding another.
        assertEquals(1, postAsApp("userctrlegg", "getconfig", "{\"eggid\":\"" + EGG + "\",\"configtype\":\"nightMode\"}").getAsJsonArray("data").size());
        NightModeSettingActivity third = start(NightModeSettingActivity.class, intent);
        // Lets two seconds of main-looper time pass so the delayed replies for the third screen
        // can arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the lamp's setting comes in its own reply, apart from the schedule's
        waitFor(() -> ((Switch) third.findViewById(R.id.switch_week)).isChecked() && ReflectionHelpers.getField(third, "eggSetting") != null);
        // Only checked after eggSetting has loaded; before that the lamp switch would not reflect
        // the saved 0.
        assertFalse(((Switch) third.findViewById(R.id.switch_light)).isChecked());
    }

    @Test
    public void natureRoleAndAutoTalkAreSaved() {
        NRobotDetailActivity detail = hub(logInAndPickRobot());
        click(detail.findViewById(R.id.iv_menu));
        // The auto-interaction screen is reached through the popup menu that the hub's menu button
        // opens, and its start intent is taken from the hub.
        click(popup().findViewById(R.id.btn_auto_interaction));
        AutoInteractionActivity auto = next(detail, AutoInteractionActivity.class);
        // Waits for the loaded nature text; the role and the auto-talk switch come from the same
        // load.
        waitFor(() -> "正常的".equals(text(auto, R.id.tv_nature)));
        assertEquals("历史学家", text(auto, R.id.tv_role));
        assertTrue(auto.findViewById(R.id.ib_switch_auto_talk).isSelected());

        click(auto.findViewById(R.id.tv_nature));
        // Each choice is made in the popup that the text view's click opens, found by its label.
        click(find(popup(), "活泼的"));
        click(auto.findViewById(R.id.tv_role));
        click(find(popup(), "知心姐姐"));
        click(auto.findViewById(R.id.ib_switch_auto_talk));
        click(auto.findViewById(R.id.btn_save));
        waitFor(auto::isFinishing);
        // Choosing the nature option saves 3, choosing the role saves 4, and turning auto talk off
        // saves 0; the auto-talk change is also sent to the robot as an order.
        assertEquals("3", setting("egg_nature"));
        assertEquals("4", setting("egg_role"));
        assertEquals("0", setting("auto_interactive"));
        assertTrue(orders(EGG).contains("autoTalkSwitch"));
    }

    @Test
    public void lampColourAndSwitchAreSaved() {
        NRobotBean robot = logInAndPickRobot();
        // the lamp screen, opened from the older hub's title menu, saves for the robot of the detail hub
        RobotDetailActivity hub = olderHub(hub(robot));
        click(hub.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        click(popup().findViewById(R.id.btn_atmosphere_light));
        AtmosphereActivity lamp = next(hub, AtmosphereActivity.class);
        click(lamp.findViewById(R.id.rb_color03));
        // The colour buttons act as one group: selecting colour 03 clears colour 00.
        assertFalse(lamp.findViewById(R.id.rb_color00).isSelected());
        ArrayList<View> switches = new ArrayList<>();
        // The lamp switch has no id lookup here, so it is found by its content description.
        lamp.getWindow().getDecorView().findViewsWithText(switches, "灯光开关", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(switches.get(0));
        click(lamp.findViewById(R.id.ck_random_color));
        // Checking random colour unchecks single colour, which saves isSingleColor as false.
        assertFalse(((CheckBox) lamp.findViewById(R.id.ck_single_color)).isChecked());
        click(button(lamp.getWindow().getDecorView(), "保存"));
        waitFor(lamp::isFinishing);
        JsonArray configs = postAsApp("userctrlegg", "getconfig", "{\"eggid\":\"" + EGG + "\",\"configtype\":\"light\"}").getAsJsonArray("data");
        JsonObject saved = JsonParser.parseString(configs.get(0).getAsJsonObject().get("configcontent").getAsString()).getAsJsonObject();
        // Copying the keys into a TreeMap sorts them, so the compare does not depend on field
        // order; colour button 03 is saved as colorType 4.
        assertEquals("{\"colorType\":\"4\",\"isOpen\":\"true\",\"isSingleColor\":\"false\"}", new com.google.gson.Gson().toJson(new java.util.TreeMap<>(saved.asMap())));
    }

    /** The detail hub of the robot, the microphone allowed. */
    private NRobotDetailActivity hub(NRobotBean robot) {
        // Grants microphone permission before the hub starts, so the hub opens without a
        // permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        return start(NRobotDetailActivity.class, new Intent(context, NRobotDetailActivity.class).putExtra("robot_obj", robot));
    }

    /** The popup shown last. */
    private static View popup() {
        // Reads Robolectric's most recent popup, so it must be called right after the click that
        // shows the popup.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The robot's setting as the backend keeps it. */
    private String setting(String code) {
        // Asks for a single code and reads it from the first data entry under that same code; this
        // fails if the backend returns no entry.
        JsonObject reply = postAsApp("userctrl", "getSetting", "{\"eggid\":\"" + EGG + "\",\"code\":[\"" + code + "\"]}");
        return reply.getAsJsonArray("data").get(0).getAsJsonObject().get(code).getAsString();
    }
}
