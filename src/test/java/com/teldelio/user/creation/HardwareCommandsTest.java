/*
 * Checks the robot's test screens by the orders they put into chat conversations, read back with
 * orders(username) from CreationTestBase. Each test starts one screen with the robot from the base
 * class, presses its buttons and compares the exact lines sent. The last test opens the inspection
 * screen from the detail menu, turns its tabs, and follows its child activities through pause and
 * destroy. That test swaps a static framework flag and restores it before its final assertion.
 */
package com.teldelio.user.creation;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.teldelio.user.R;
import com.teldelio.user.ui.HardwareActivity;
import com.teldelio.user.ui.HardwareV2CheckoutActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.ProductInspectionActivity;
import com.teldelio.user.ui.SoftwareActivity;
import com.teldelio.user.ui.SoftwareSpeakActivity;
import com.teldelio.user.ui.TestDanceActivity;
import com.teldelio.user.utils.NOrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The test screens the robot detail menu and the inspection pages open: each order they send
 * reaches the robot's chat conversation, in the form the robot reads. The inspection screen, from
 * the detail menu, turns its pages by its tabs, and the pages pause and close with it.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareCommandsTest extends CreationTestBase {

    @Test
    public void danceTestSendsTheTypedCommandToTheRobotOrToAllTestRobots() {
        TestDanceActivity screen = start(TestDanceActivity.class,
                new Intent(context, TestDanceActivity.class).putExtra("robot_obj", robot));
        // This first send uses the text the field holds on opening, which is the first expected
        // line of the robot's conversation.
        click(screen.findViewById(R.id.btn_send));
        ((EditText) screen.findViewById(R.id.et_text)).setText("x40m02y24z");
        // btn_send_all sends to the test robots by username (testrobot01 and testrobot08 are
        // checked), and the robot's own conversation gets nothing from it.
        click(screen.findViewById(R.id.btn_send_all));
        ((EditText) screen.findViewById(R.id.et_text)).setText("");
        // With the field emptied, send puts nothing in any conversation and shows the 请输入指令 toast
        // instead.
        click(screen.findViewById(R.id.btn_send));

        assertEquals("robot_order_content: x7du01000115fa1a1ay74z\n", orders(robot.getHxusername()));
        assertEquals("robot_order_content: x40m02y24z\n", orders("testrobot01"));
        assertEquals("robot_order_content: x40m02y24z\n", orders("testrobot08"));
        assertEquals("请输入指令", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hardwareTestMovesTheCameraAndSendsItsButtonsOrders() {
        // The camera angle lives in the NOrderUtils singleton, which earlier tests may have moved,
        // so the expected values are relative to its value now.
        int angle = NOrderUtils.getInstance().currentAngle;
        HardwareActivity screen = start(HardwareActivity.class, new Intent(context, HardwareActivity.class).putExtra("obj", robot));
        click(screen.findViewById(R.id.btn_hardware_camera_add));
        assertEquals(String.valueOf(angle + 1), text(screen.getWindow().getDecorView(), R.id.tv_hard_camera));
        click(screen.findViewById(R.id.btn_hardware_camera_down));
        assertEquals(String.valueOf(angle), text(screen.getWindow().getDecorView(), R.id.tv_hard_camera));
        // Three orders are expected: the two camera moves and this button's order, which is
        // checked exactly as the last line.
        click(button(screen, "后退0.5米"));

        String[] sent = orders(robot.getHxusername()).split("\n");
        assertEquals(3, sent.length);
        assertEquals("robot_order_content: x4cha08032a08032yacz", sent[2]);
    }

    @Test
    public void inspectionPagesSendTheScreenTestAndLoadTheSpeechPage() {
        HardwareV2CheckoutActivity hardware = start(HardwareV2CheckoutActivity.class,
                new Intent(context, HardwareV2CheckoutActivity.class).putExtra("obj", robot));
        click(hardware.findViewById(R.id.btn_hardware_screen_green));
        click(hardware.findViewById(R.id.btn_hardware_light_all));
        // Each inspection button sends JSON with type hardv2ck, its data key and a Chinese label,
        // one robot_order_sendhx_jsondata line per press, in press order.
        assertEquals("robot_order_sendhx_jsondata: {\"type\":\"hardv2ck\",\"data\":\"screen_green\",\"msg\":\"屏幕绿\"}\n"
                + "robot_order_sendhx_jsondata: {\"type\":\"hardv2ck\",\"data\":\"light_all\",\"msg\":\"灯光红绿蓝\"}\n",
                orders(robot.getHxusername()));

        SoftwareSpeakActivity speech = start(SoftwareSpeakActivity.class, new Intent(context, SoftwareSpeakActivity.class)
                .putExtra("url", "file:///android_asset/robottest/RobotTest.html"));
        // The speech page loads the URL from its intent into its WebView.
        assertEquals("file:///android_asset/robottest/RobotTest.html",
                shadowOf((android.webkit.WebView) speech.findViewById(R.id.cwv_page)).getLastLoadedUrl());
    }

    @Test
    public void softwarePageSendsItsOrdersAndSetsTheAlarm() {
        // the inspection's software page, with the intent the inspection screen builds for it
        SoftwareActivity software = start(SoftwareActivity.class, new Intent(context, SoftwareActivity.class).putExtra("obj", robot));
        // The install button sends a fixed APK name, and Send Link sends the typed file with a
        // video-- prefix.
        click(software.findViewById(R.id.btn_install_apk));
        ((EditText) software.findViewById(R.id.ed_resource_link)).setText("movie.mp4");
        click(button(software, "Send Link"));
        // Orders are read only after the success toast, so the link order is already in the
        // conversation when it is compared.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("robot_order_install_apk: Eggrobot.apk\nrobot_order_play_resource_info: video--movie.mp4\n", orders(robot.getHxusername()));

        click(button(software, "Set Alarm"));
        waitFor(() -> "闹钟设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The alarm is checked on the backend through getconfig for clock entries, not on screen.
        String alarms = postAsApp("userctrlegg", "getconfig", "{\"eggid\":\"" + EGG + "\",\"configtype\":\"clock\"}").toString();
        assertTrue(alarms, alarms.contains("蛋壳闹钟响了"));
    }

    @Test
    public void inspectionFromTheMenuTurnsItsPagesAndItsPagesPauseAndCloseWithIt() {
        NRobotDetailActivity detail = start(NRobotDetailActivity.class, new Intent(context, NRobotDetailActivity.class).putExtra("robot_obj", robot));
        // The right title bar button opens the menu popup, and its btn_robot_test item starts the
        // inspection screen.
        click(detail.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_robot_test));
        // the pages start through the framework's SDK sandbox check, which asks a package manager
        // service that Robolectric lacks; here it is off, as on a device without sandboxed SDKs
        Object framework = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        // The inspection screen is built from the intent the detail screen started, through a
        // controller, so the test drives pause, stop and destroy itself.
        ActivityController<ProductInspectionActivity> host = Robolectric.buildActivity(ProductInspectionActivity.class,
                opened(detail, ProductInspectionActivity.class)).setup();
        ProductInspectionActivity screen = host.get();
        click(screen.findViewById(R.id.rb_product_software));
        click(screen.findViewById(R.id.rb_product_speak));
        // Tapping the software tab and then the speech tab leaves the pager on item 2.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp_product_show)).getCurrentItem());

        // the pages are the screen's child activities: they pause and close with it when a person leaves it
        LocalActivityManager pages = ReflectionHelpers.getField(screen, "localActivityManager");
        // The child pages are looked up by the ids the screen registered them under.
        Activity hardware = pages.getActivity("Hardware");
        Activity software = pages.getActivity("Software");
        Activity speech = pages.getActivity("SoftSpeak");
        assertTrue(speech.isResumed());
        screen.onBackPressed();
        // The controller's pause must reach the resumed speech page, and stop plus destroy must
        // then destroy all three pages.
        host.pause();
        assertFalse(speech.isResumed());
        host.stop().destroy();
        // Restored before the last assertion so later tests see the framework's own flags.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", framework);
        assertTrue(hardware.isDestroyed() && software.isDestroyed() && speech.isDestroyed());
    }
}
