/*
 * Tests the robot's information screens against the test server and a recorded order channel.
 * Orders the app sends are read back with lastOrder, and the robot's replies are injected with
 * robotSays. Each test first posts querypwd with the owner's key before logging in. The tests
 * cover device info and a Wi-Fi change, the about screen's rename, head image, sleep and unbind,
 * and the robot account with its two-step password change. They also cover the robot's web page
 * with its JavaScript bridge and timer service.
 */
package com.teldelio.user.robots;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelio.user.R;
import com.teldelio.user.bean.EggJavascriptBridge;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.sys.TimerService;
import com.teldelio.user.ui.AboutEggrobotActivity;
import com.teldelio.user.ui.ClipImageActivity;
import com.teldelio.user.ui.EggWebviewActivity;
import com.teldelio.user.ui.NFixRobotPsdActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.RobotAccountActivity;
import com.teldelio.user.ui.RobotDeviceInfoActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.WifiChangeActivity;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the robot's information, asked of the robot and sent to it as chat orders; the about
 * screen (name, head image, state, unbinding); the robot's account and its password.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotInfoTest extends RobotsTestBase {

    @Test
    public void deviceInfoComesFromTheRobot_newNetworkGoesToIt() throws Exception {
        // The same querypwd post opens each test, using the key loginKey returns for OWNER.
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + loginKey(OWNER) + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
        RobotsActivity robots = logIn(OWNER);
        NRobotBean robot = listedRobot(robots);

        // the detail hub's title menu opens the device info
        NRobotDetailActivity detail = detail(robots);
        // The title bar's right button opens a popup whose entry leads to the device info.
        click(detail.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_psychoanalytic));
        RobotDeviceInfoActivity info = next(detail, RobotDeviceInfoActivity.class);
        // Opening the screen sends a JSON order. Only its 29-character prefix is checked,
        // including the colon and space.
        assertEquals("robot_order_sendhx_jsondata: ", lastOrder(EGG).substring(0, 29));
        // Each entry of the reply's data array becomes one line of intro, colon, two spaces and
        // value, followed by a blank line.
        robotSays(EGG, "robot_order_device_all_info",
                "{\"type\":\"checkDeviceInfo\",\"data\":[{\"intro\":\"型号\",\"value\":\"T06\"},{\"intro\":\"版本\",\"value\":\"2.1\"}]}");
        assertEquals("型号:  T06\n\n版本:  2.1\n\n", ((TextView) info.findViewById(R.id.tv_device_info)).getText().toString());

        // The Wi-Fi change screen is started directly with the listed robot.
        WifiChangeActivity wifi = start(WifiChangeActivity.class, new Intent(context, WifiChangeActivity.class).putExtra("robot_obj", robot));
        type(wifi, R.id.et_wifi, "Office");
        type(wifi, R.id.et_wifi_psd, "office88");
        click(find(wifi, "发送给蛋壳"));
        assertToast("发送成功");
        String order = lastOrder(EGG);
        assertTrue(order.startsWith("order_robot_change_wifi: "));
        // 25 is the length of the order_robot_change_wifi: prefix with its space, and the rest is
        // JSON.
        JsonObject network = JsonParser.parseString(order.substring(25)).getAsJsonObject();
        assertEquals("Office", network.get("wifiname").getAsString());
        assertEquals("office88", network.get("wifipwd").getAsString());
    }

    @Test
    public void aboutTheRobot_renamed_newHead_putToSleep_unbound() throws Exception {
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + loginKey(OWNER) + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RobotsActivity robots = logIn(OWNER);
        NRobotDetailActivity detail = detail(robots);
        // Tapping the state icon opens the about screen; the battery view does the same further
        // down.
        tapShaking(detail.findViewById(R.id.iv_state));
        Intent opened = opened(detail, AboutEggrobotActivity.class);
        AboutEggrobotActivity about = start(AboutEggrobotActivity.class, opened);
        // The account line is the label followed by the robot id.
        assertEquals("账户：" + EGG, ((TextView) about.findViewById(R.id.tv_egg_account)).getText().toString());

        click(about.findViewById(R.id.rly_nickname));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_value)).setText("小蛋");
        // The dialog's confirm sends the rename. The wait ends when the screen shows the new name,
        // and the server is then checked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitFor(() -> "小蛋".equals(((TextView) about.findViewById(R.id.tv_nickname)).getText().toString()));
        assertEquals("小蛋", server.robot(EGG).get("nickname").getAsString());

        // the head image: picked from the album, clipped, uploaded
        tapShaking(about.findViewById(R.id.iv_eggrobot_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_openPhotos));
        // The album Intent is taken as sent, and its result is fed back by hand.
        Intent album = shadowOf(about).getNextStartedActivity();
        File picture = new File(context.getCacheDir(), "egg.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 300×300 PNG to the cache, so the clipper has an image to decode.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI comes back as the picked image, and the about screen then opens the
        // clipper.
        shadowOf(about).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clipIntent = opened(about, ClipImageActivity.class);
        ClipImageActivity clip = start(ClipImageActivity.class, clipIntent);
        click(clip.findViewById(R.id.okBtn));
        returnResult(about, clipIntent, clip);
        assertToast("修改头像成功");
        // The uploaded head is stored as a URL under the test server's files path on its own port.
        assertTrue(server.robot(EGG).get("headico").getAsString().startsWith("http://127.0.0.1:" + server.port() + "/files/"));

        // put to sleep: the backend's state, the robot's order, and the detail closes on it
        click(about.findViewById(R.id.rly_sleep));
        // Confirming the sleep finishes the about screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitFor(about::isFinishing);
        // The server's eggtype becomes 4, and the robot gets the dormancy order.
        assertEquals("4", server.robot(EGG).get("eggtype").getAsString());
        assertEquals("robot_state_wake: robot_state_wake_dormancy", lastOrder(EGG));
        // Returning the about screen's result to the detail makes the detail finish.
        returnResult(detail, opened, about);
        assertTrue(detail.isFinishing());

        // A fresh detail is opened from the same list for the unbind.
        NRobotDetailActivity again = detail(robots);
        tapShaking(again.findViewById(R.id.epv_progress)); // the battery view opens it too
        AboutEggrobotActivity unbind = next(again, AboutEggrobotActivity.class);
        click(unbind.findViewById(R.id.rly_relative));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitFor(unbind::isFinishing);
        // The unbind result carries type delete, and the robot has no members left on the server.
        assertEquals("delete", shadowOf(unbind).getResultIntent().getStringExtra("type"));
        assertEquals(0, server.robot(EGG).getAsJsonObject("members").size());
    }

    @Test
    public void robotAccountShown_robotPasswordChangedInTwoSteps() throws Exception {
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + loginKey(OWNER) + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
        // The static NRobotDetailActivity.robot passed below is read after a detail screen has
        // been opened.
        detail(logIn(OWNER));
        RobotAccountActivity account = start(RobotAccountActivity.class, new Intent(context, RobotAccountActivity.class)
                .putExtra("robot_obj", NRobotDetailActivity.robot));
        assertEquals(EGG, ((TextView) account.findViewById(R.id.tv_account)).getText().toString());
        // The account screen stores its QR image in the preferences under egg_acc plus the robot
        // id. The wait holds until that value is non-empty.
        waitFor(() -> !UserPrefs.getInstance().getValue("egg_acc" + EGG).isEmpty());
        assertEquals(EGG, decodeQr(UserPrefs.getInstance().getValue("egg_acc" + EGG)));
        type(account, R.id.et_callname, "小主人");
        click(find(account, "Set Call Name"));
        // The call name goes to the robot as a custom-name order.
        assertEquals("robot_order_custom_name: 小主人", lastOrder(EGG));

        // the change: the old password checked first, then the new one twice (the account screen
        // hides its entry to it, so the screen opens by the Intent that entry would send)
        NFixRobotPsdActivity change = start(NFixRobotPsdActivity.class, new Intent(context, NFixRobotPsdActivity.class));
        type(change, R.id.et_old_psd, "wrong123");
        click(change.findViewById(R.id.btn_old_next));
        // A wrong old password shows an error and keeps the new-password fields hidden.
        waitFor(() -> "原密码错误".equals(((TextView) change.findViewById(R.id.tv_pwd_hint_top)).getText().toString()));
        assertFalse(change.findViewById(R.id.lly_psd).isShown());
        type(change, R.id.et_old_psd, EGG_PWD);
        click(change.findViewById(R.id.btn_old_next));
        // The correct old password reveals the new-password fields.
        waitFor(() -> change.findViewById(R.id.lly_psd).isShown());
        type(change, R.id.et_psd, "egg67890");
        type(change, R.id.et_psd_confirm, "egg67891");
        click(change.findViewById(R.id.btn_psd_done));
        // The mismatch is reported at once, without a wait.
        assertEquals("两次输入密码不一致", ((TextView) change.findViewById(R.id.tv_pwd_hint)).getText().toString());
        type(change, R.id.et_psd_confirm, "egg67890");
        click(change.findViewById(R.id.btn_psd_done));
        waitFor(change::isFinishing);
        // The server's pwd changes only after the two entries match.
        assertEquals("egg67890", server.robot(EGG).get("pwd").getAsString());
    }

    /** Account job 5: the robot's web page, opened from the about screen, with the bridge that its scripts call. */
    @Test
    public void robotsWebPage_bridgeRegistered_robotDataPassedToThePage() throws Exception {
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + loginKey(OWNER) + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
        NRobotBean robot = listedRobot(logIn(OWNER));
        AboutEggrobotActivity about = start(AboutEggrobotActivity.class, new Intent(context, AboutEggrobotActivity.class).putExtra("robot_obj", robot));
        click(about.findViewById(R.id.rl_more));
        EggWebviewActivity page = next(about, EggWebviewActivity.class);
        WebView web = page.findViewById(R.id.wv);
        // The page is loaded with JavaScript enabled.
        assertEquals("https://api.companion.example/mentor/h5/index.html#/pages/app/main", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand. It shows the
        // web view and hides the hint.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.isShown());
        assertFalse(page.findViewById(R.id.tv_hint).isShown());

        // The bridge is the object registered under eggWeb, the name the page's scripts call.
        EggJavascriptBridge bridge = (EggJavascriptBridge) shadowOf(web).getJavascriptInterface("eggWeb");
        assertEquals(EGG, bridge.getEggId());
        // sendOrderToEgg joins the type and content into one order with a colon and space.
        bridge.sendOrderToEgg("robot_order_content", "dance");
        assertEquals("robot_order_content: dance", lastOrder(EGG));
        // receiverFlags reads the flags the page's receiver for robot-to-page messages was
        // registered with.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags(page, "robot_toapp_h5_sendhx_jsondata"));
        bridge.startTimer(60000, 0, "找人", "没有找到");
        // startTimer starts TimerService. The service is built from that Intent and created so
        // that its receivers are registered.
        TimerService timer = Robolectric.buildService(TimerService.class, shadowOf(page).getNextStartedService()).create().get();
        for (String action : new String[]{"findPeopleComplete", "findRoomComplete", "cancelTimer"}) {
            // Each of the three actions is checked, and its name serves as the assertion message.
            assertEquals(action, Context.RECEIVER_NOT_EXPORTED, receiverFlags(timer, action));
        }
        robotSays(EGG, "robot_toapp_h5_sendhx_jsondata", "{\"score\":90}");
        // The robot's JSON reply reaches the page as a receiveEggUploadMsg call, with the JSON
        // passed as an escaped string argument.
        assertEquals("javascript:receiveEggUploadMsg(\"{\\\"score\\\":90}\")", shadowOf(web).getLastEvaluatedJavascript());
    }
}
