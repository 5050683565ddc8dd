/*
 * Walks through binding a robot under Robolectric against the test server, whose state the
 * assertions read through server.robot. The first test is one long sequence in which each step
 * relies on the server state the previous one left. The owner binds with a scanned code, the
 * robot's password and an address, then sets a bind password. A second user requests a bind with
 * that password, and the owner accepts it. Results between activities are passed by hand with
 * returnResult. The second test checks that the Wi-Fi QR code carries the network name and
 * password.
 */
package com.teldelio.user.robots;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelio.user.R;
import com.teldelio.user.ui.BindOrderActivity;
import com.teldelio.user.ui.BindRecordActivity;
import com.teldelio.user.ui.BindRequestActivity;
import com.teldelio.user.ui.RobotAddActivity;
import com.teldelio.user.ui.RobotAddressActivity;
import com.teldelio.user.ui.RobotDetailActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.SetOrderActivity;
import com.teldelio.user.ui.WifiPwdActivity;
import com.teldelio.user.ui.WifiQRCodeActivity;
import com.teldelio.user.zbar.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: adding a robot. The first binder scans its QR code and proves it with its password; the
 * owner sets a bind password; another user binds with it, the owner accepts the request in the
 * older hub.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRobotTest extends RobotsTestBase {

    @Test
    public void firstBindByQrCode_bindPassword_requestAcceptedByTheOwner() throws Exception {
        // OWNER logs in first, so the scanned bind below makes OWNER the first binder.
        RobotsActivity robots = logIn(OWNER);
        click(find(robots, "添加蛋壳"));
        Intent addIntent = opened(robots, RobotAddActivity.class);
        RobotAddActivity add = start(RobotAddActivity.class, addIntent);
        click(find(add, "扫描二维码"));
        // Runs 600 ms of the main looper's posted work, so the scanner's Intent has been sent
        // before opened looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent scanIntent = opened(add, CaptureActivity.class);
        CaptureActivity scan = start(CaptureActivity.class, scanIntent);
        // The decoded text contains a space that the add screen drops, as the next assertion
        // shows.
        scan.handleDecode("EGG 001");
        // The scanner's result is fed back to the add screen by hand, using the same Intent it was
        // started from.
        returnResult(add, scanIntent, scan);
        assertEquals("EGG001", ((TextView) add.findViewById(R.id.et_smscode)).getText().toString());

        click(find(add, "下一步"));
        // The password field is shown only after the next step completes, so the test waits for
        // it.
        waitFor(() -> add.findViewById(R.id.et_command).isShown());
        type(add, R.id.et_command, EGG_PWD);
        click(find(add, "绑定"));
        Intent addressIntent = opened(add, RobotAddressActivity.class);
        RobotAddressActivity address = start(RobotAddressActivity.class, addressIntent);
        type(address, R.id.et_address_username, "张三");
        type(address, R.id.et_address_user_phone, "13900000000");
        type(address, R.id.et_address_user_address, "北京市海淀区1号");
        // The address screen must finish before its result goes back. Results then pass innermost
        // first: address to add, then add to list.
        click(find(address, "Sure"));
        waitFor(address::isFinishing);
        returnResult(add, addressIntent, address);
        returnResult(robots, addIntent, add);
        waitFor(() -> find(robots, "蛋壳") != null);
        JsonObject robot = server.robot(EGG);
        // members maps each phone to a role string. The first binder gets 0 here, and the member
        // accepted later gets 1.
        assertEquals("0", robot.getAsJsonObject("members").get(OWNER).getAsString());
        assertEquals("北京市海淀区1号", robot.get("address").getAsString());

        // the owner sets the bind password, valid for an hour
        BindOrderActivity order = start(BindOrderActivity.class, new Intent(context, BindOrderActivity.class).putExtra("robotNo", EGG));
        // Waits for the screen to load the robot's bind password, which is unset before the owner
        // sets one.
        waitFor(() -> "未设置".contentEquals(((TextView) order.findViewById(R.id.tv_order_value)).getText()));
        click(find(order, "设置口令"));
        Intent setIntent = opened(order, SetOrderActivity.class);
        SetOrderActivity set = start(SetOrderActivity.class, setIntent);
        type(set, R.id.et_order, "8888");
        // This opens a dialog for the validity time, whose confirm is pressed before the screen's
        // own confirm button.
        click(find(set, "Do Time"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        click(set.findViewById(R.id.btn_sure));
        waitFor(set::isFinishing);
        returnResult(order, setIntent, set);
        assertEquals("8888", ((TextView) order.findViewById(R.id.tv_order_value)).getText().toString());
        // The password is checked on screen and on the server, because the member's bind below
        // uses it.
        assertEquals("8888", server.robot(EGG).get("bindpwd").getAsString());

        // another user binds with it: a request the owner has to accept
        RobotsActivity memberRobots = logIn(MEMBER);
        click(find(memberRobots, "添加蛋壳"));
        RobotAddActivity memberAdd = next(memberRobots, RobotAddActivity.class);
        // The member types the robot id instead of scanning.
        type(memberAdd, R.id.et_smscode, EGG);
        click(find(memberAdd, "下一步"));
        waitFor(() -> memberAdd.findViewById(R.id.et_command).isShown());
        type(memberAdd, R.id.et_command, "8888");
        click(find(memberAdd, "绑定"));
        // The add screen finishing means the request was sent, but the member is not bound until
        // the owner accepts.
        waitFor(memberAdd::isFinishing);
        // Started directly while still logged in as the member, this screen lists the pending
        // request.
        BindRecordActivity record = start(BindRecordActivity.class, new Intent(context, BindRecordActivity.class));
        waitFor(() -> find(record, "等待管理员同意") != null);
        assertNotNull(find(record, "蛋壳"));

        // the owner answers from the older hub, which the detail hub's menu opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Logging in again as OWNER switches the session back, so the acceptance is made with the
        // owner's key.
        RobotDetailActivity hub = olderHub(detail(logIn(OWNER)));
        click(find(hub, "绑定请求"));
        BindRequestActivity requests = next(hub, BindRequestActivity.class);
        ListView list = requests.findViewById(R.id.lv_datas);
        waitFor(() -> list.getCount() == 1);
        assertNotNull(find(requests, MEMBER));
        // performItemClick calls the list's item listener directly, which asks for confirmation in
        // an AlertDialog.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        // The handled request leaves the list. The server then holds role 1 and request state 1
        // for the member.
        waitFor(() -> list.getCount() == 0);
        assertEquals("1", server.robot(EGG).getAsJsonObject("members").get(MEMBER).getAsString());
        assertEquals("1", server.robot(EGG).getAsJsonObject("requests").get(MEMBER).getAsString());
    }

    @Test
    public void wifiSetUpShowsAQrCodeWithTheNetworkAndItsPassword() throws Exception {
        // The Wi-Fi screen shows the network connected here, as its first assertion checks.
        connectWifi("Home");
        RobotsActivity robots = logIn(OWNER);
        click(find(robots, "配置网络"));
        WifiPwdActivity wifi = next(robots, WifiPwdActivity.class);
        assertEquals("Home", ((TextView) wifi.findViewById(R.id.tv_wifi_name)).getText().toString());
        // The password contains a space, to show it reaches the code unchanged.
        type(wifi, R.id.et_wifi_pwd, "home 1234");
        click(find(wifi, "生成二维码"));
        WifiQRCodeActivity qr = next(wifi, WifiQRCodeActivity.class);
        assertTrue(((TextView) qr.findViewById(R.id.tv_wifi_ssid)).getText().toString().startsWith("WiFi: Home"));
        // The QR image comes in the qrAddress extra, and decodeQr turns it back into its JSON
        // text.
        JsonObject content = JsonParser.parseString(decodeQr(qr.getIntent().getStringExtra("qrAddress"))).getAsJsonObject();
        assertEquals("Home", content.get("wifiname").getAsString());
        assertEquals("home 1234", content.get("wifipwd").getAsString());
    }
}
