/*
 * Checks the rules behind binding, scanning and managing a robot, each test starting from the base
 * setup of a registered robot, two registered users and no login. Helpers bind the owner over the
 * protocol and submit a bind password. Each test then drives the screens with typed text and
 * clicks, and asserts the toast, the shown views and what the backend recorded. Several checks
 * pair a rejection on screen with unchanged backend state, so a rule kept by only one side would
 * fail.
 */
package com.teldelio.user.robots;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ui.AboutEggrobotActivity;
import com.teldelio.user.ui.NFixRobotPsdActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.QrcodeShowActivity;
import com.teldelio.user.ui.RobotAddActivity;
import com.teldelio.user.ui.RobotDetailActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.SetOrderActivity;
import com.teldelio.user.ui.WifiAddActivity;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.teldelio.user.zbar.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the robots jobs rest on: the bind password's length, who may bind with what, the QR
 * codes' content, the states the list shows, what only the owner may do on the about screen, and
 * the robot password's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotRulesTest extends RobotsTestBase {

    /**
     * Binds the phone's account to EGG as owner through a separate protocol login, not the app's
     * session, so the robot has an owner before any screen loads.
     */
    private void ownRobot(String phone) throws Exception {
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + loginKey(phone) + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
    }

    /**
     * Types into the order field and confirms; the caller checks the toast or result that follows.
     */
    private void submitBindPassword(SetOrderActivity set, String password) {
        type(set, R.id.et_order, password);
        click(set.findViewById(R.id.btn_sure));
    }

    @Test
    public void bindPasswordIsFourToEightCharactersWithoutSpacesAndNeedsAPeriod() throws Exception {
        ownRobot(OWNER);
        logIn(OWNER);
        SetOrderActivity set = start(SetOrderActivity.class, new Intent(context, SetOrderActivity.class).putExtra("robotNo", EGG));
        // The checks in order: "123" has 3 characters and "123456789" has 9, both outside 4 to 8.
        // "12 34" is 5 characters, so only the space rule rejects it. "1234" passes both, but no
        // validity period has been chosen yet.
        submitBindPassword(set, "123");
        assertToast("口令长度为4-8位字符");
        submitBindPassword(set, "123456789");
        assertToast("口令长度为4-8位字符");
        submitBindPassword(set, "12 34");
        assertToast("口令不能包含空格");
        submitBindPassword(set, "1234");
        assertToast("请选择正确的有效期");
        // None of the four rejections may reach the backend, so the robot's bindpwd is still
        // empty.
        assertEquals("", server.robot(EGG).get("bindpwd").getAsString());

        // Opens the period dialog and confirms it as shown, which clears the missing-period check
        // for the next submit.
        click(find(set, "Do Time"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        submitBindPassword(set, "12345678");
        // A valid submit finishes the screen, hands the password back under the order extra and
        // stores it on the backend.
        waitFor(set::isFinishing);
        assertEquals("12345678", shadowOf(set).getResultIntent().getStringExtra("order"));
        assertEquals("12345678", server.robot(EGG).get("bindpwd").getAsString());
        // the backend holds to the same rule
        assertEquals("口令长度为4-8位字符", post("userctrlegg", "setbindpwd", "{\"loginkey\":\"" + UserPrefs.getInstance().getLoginKey()
                + "\",\"eggid\":\"" + EGG + "\",\"pwd\":\"123\",\"pwddate\":\"1\"}").get("msg").getAsString());
    }

    @Test
    public void bindingRefusesAnUnknownRobotAWrongPasswordAndASecondBinding() throws Exception {
        logIn(MEMBER);
        RobotAddActivity add = start(RobotAddActivity.class, new Intent(context, RobotAddActivity.class));
        // An unknown serial stops at the first step: the toast shows and the command field of the
        // second step stays hidden.
        type(add, R.id.et_smscode, "NOSUCH");
        click(find(add, "下一步"));
        assertToast("蛋壳不存在，请检查序列码");
        assertFalse(add.findViewById(R.id.et_command).isShown());

        type(add, R.id.et_smscode, EGG);
        click(find(add, "下一步"));
        waitFor(() -> add.findViewById(R.id.et_command).isShown());
        type(add, R.id.et_command, "wrong");
        click(find(add, "绑定"));
        assertToast("口令错误");
        assertFalse(add.isFinishing());

        // once the robot has an owner, a binder needs the owner's bind password
        ownRobot(OWNER);
        // A new screen is started because the first one is still on the command step. With an
        // owner set, even the correct robot password is refused, and no entry is added to the
        // robot's requests.
        RobotAddActivity again = start(RobotAddActivity.class, new Intent(context, RobotAddActivity.class));
        type(again, R.id.et_smscode, EGG);
        click(find(again, "下一步"));
        waitFor(() -> again.findViewById(R.id.et_command).isShown());
        type(again, R.id.et_command, EGG_PWD);
        click(find(again, "绑定"));
        assertToast("绑定口令错误或已过期");
        assertTrue(server.robot(EGG).getAsJsonObject("requests").isEmpty());

        logIn(OWNER);
        // The owner, already bound, is refused at the serial step before any password is asked.
        RobotAddActivity twice = start(RobotAddActivity.class, new Intent(context, RobotAddActivity.class));
        type(twice, R.id.et_smscode, EGG);
        click(find(twice, "下一步"));
        assertToast("您已绑定该蛋壳");
    }

    @Test
    public void backOnTheBindPasswordStepReturnsToTheSerialStep() throws Exception {
        logIn(MEMBER);
        RobotAddActivity add = start(RobotAddActivity.class, new Intent(context, RobotAddActivity.class));
        type(add, R.id.et_smscode, EGG);
        click(find(add, "下一步"));
        waitFor(() -> add.findViewById(R.id.et_command).isShown());
        // Both the down and the up event are dispatched, as a real back press arrives; the screen
        // must go back one step instead of finishing.
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(add.findViewById(R.id.et_smscode).isShown());
        assertFalse(add.isFinishing());
    }

    @Test
    public void qrCodes_scanNeedsText_wifiPasswordNeedsEightCharacters_qrScreenShowsItsTitles() throws Exception {
        logIn(OWNER);
        CaptureActivity scan = start(CaptureActivity.class, new Intent(context, CaptureActivity.class));
        // An empty decode keeps the scanner open; a non-empty one is returned under the code
        // extra.
        scan.handleDecode("");
        assertToast("扫描失败，请重新扫描");
        assertFalse(scan.isFinishing());
        scan.handleDecode("EGG001");
        assertEquals("EGG001", shadowOf(scan).getResultIntent().getStringExtra("code"));

        WifiAddActivity wifi = start(WifiAddActivity.class, new Intent(context, WifiAddActivity.class).putExtra("type", 2));
        type(wifi, R.id.et_wifi_add_name, "Office");
        // Seven characters fail the length rule; "1234 5678" has nine and passes it, so only the
        // space rule rejects it.
        type(wifi, R.id.et_wifi_add_pwd, "1234567");
        click(find(wifi, "生成二维码"));
        assertToast("网络密码不能少于8位");
        type(wifi, R.id.et_wifi_add_pwd, "1234 5678");
        click(find(wifi, "生成二维码"));
        assertToast("网络密码不能包含空格");
        type(wifi, R.id.et_wifi_add_pwd, "12345678");
        click(find(wifi, "生成二维码"));
        // The screen hands over an image URL from the backend, which decodeQr downloads and reads
        // as a UTF-8 QR code to confirm that the typed password is inside.
        String address = opened(wifi, com.teldelio.user.ui.WifiQRCodeActivity.class).getStringExtra("qrAddress");
        assertTrue(decodeQr(address).contains("\"wifipwd\":\"12345678\""));

        QrcodeShowActivity.launch(wifi, address, "Office", "蛋壳扫描此二维码登录", 1);
        QrcodeShowActivity show = next(wifi, QrcodeShowActivity.class);
        assertEquals("Office", ((TextView) show.findViewById(R.id.tv_qrcode_show_hint)).getText().toString());
        assertEquals("蛋壳扫描此二维码登录", ((TextView) show.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags(show, "robot_user_login"));
    }

    @Test
    public void theListShowsEachRobotState() throws Exception {
        ownRobot(OWNER);
        RobotsActivity robots = logIn(OWNER);
        ListView list = robots.findViewById(R.id.lv_datas);
        waitFor(() -> list.getChildCount() == 1); // the first load, which a refresh doesn't cut short
        // each state's text differs from the one before, so that a refresh shows in the row
        int[] states = {0, 1, 2, 4, 3, 5};
        String[] texts = {"离线", "空闲", "控制中", "睡眠", "控制中", "关机"};
        for (int i = 0; i < states.length; i++) {
            int state = states[i];
            // forcedState sets the robot's state on the backend, and the pull to refresh makes the
            // list fetch it again.
            post("userctrlegg", "forcedState", "{\"loginkey\":\"" + UserPrefs.getInstance().getLoginKey()
                    + "\",\"eggid\":\"" + EGG + "\",\"state\":\"" + state + "\"}");
            ((PullToRefreshView) robots.findViewById(R.id.ptv_refresh_view)).refresh();
            String text = texts[i];
            waitFor(() -> list.getChildCount() == 1 && text.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_robots_state)).getText()));
            assertEquals(text, ((TextView) list.getChildAt(0).findViewById(R.id.tv_robots_state)).getText().toString());
        }
    }

    @Test
    public void aMemberNeitherChangesTheHeadNorSleepsTheRobot_robotPasswordRules() throws Exception {
        // The owner binds and the member joins with the owner's acceptance; the member then logs
        // in through the form and opens the detail screen.
        ownerAndMember();
        NRobotDetailActivity detail = detail(logIn(MEMBER));
        AboutEggrobotActivity about = start(AboutEggrobotActivity.class, new Intent(context, AboutEggrobotActivity.class)
                .putExtra("robot_obj", NRobotDetailActivity.robot).putExtra("state", "空闲"));
        assertFalse(about.findViewById(R.id.rly_sleep).isShown());
        assertTrue(about.findViewById(R.id.rly_relative).isShown());
        // The head shakes before it acts, so the helper runs the animation out before the toast is
        // checked.
        tapShaking(about.findViewById(R.id.iv_eggrobot_head));
        assertToast("您不是该蛋壳的管理员，无法修改蛋壳头像！");
        click(about.findViewById(R.id.rly_night));
        assertToast("抱歉，夜间模式只有管理员才能设置");

        // the robot password: the old one first, then at least 8 characters of more than one kind; back goes to step 1
        NFixRobotPsdActivity change = start(NFixRobotPsdActivity.class, new Intent(detail, NFixRobotPsdActivity.class));
        TextView top = change.findViewById(R.id.tv_pwd_hint_top);
        // Next with an empty old password writes the error into the top hint instead of moving on.
        click(change.findViewById(R.id.btn_old_next));
        assertEquals("原密码不能为空", top.getText().toString());
        type(change, R.id.et_old_psd, EGG_PWD);
        click(change.findViewById(R.id.btn_old_next));
        waitFor(() -> change.findViewById(R.id.lly_psd).isShown());
        // "egg123" has 6 characters, "abcdefgh" only letters and "12345678" only digits, so each
        // one is refused with the rule hint.
        for (String weak : new String[]{"egg123", "abcdefgh", "12345678"}) {
            type(change, R.id.et_psd, weak);
            type(change, R.id.et_psd_confirm, weak);
            click(change.findViewById(R.id.btn_psd_done));
            assertEquals(context.getString(R.string.psd_rule_hint), ((TextView) change.findViewById(R.id.tv_pwd_hint)).getText().toString());
        }
        // The title bar's left button returns to the old-password step rather than closing the
        // screen, and the robot's password on the backend stays unchanged.
        click(change.findViewById(R.id.tb_titlebar).findViewById(R.id.rly_left));
        assertTrue(change.findViewById(R.id.lly_step_old).isShown());
        assertFalse(change.isFinishing());
        assertEquals(EGG_PWD, server.robot(EGG).get("pwd").getAsString());
    }

    @Test
    public void theOlderHubsControl_theOwnerIsAskedBeforeTakingItFromAMember_thenGivesItBack() throws Exception {
        ownerAndMember();
        // the owner's detail hub opens the older hub from its menu
        RobotDetailActivity hub = olderHub(detail(logIn(OWNER)));
        // the member's hub, opened on another phone, takes the control (as opening the hub asks it)
        post("userctrlegg", "queryctrlegg", "{\"loginkey\":\"" + loginKey(MEMBER) + "\",\"eggid\":\"" + EGG + "\"}");
        // The member took control first over the protocol, so pressing get control makes the
        // owner's hub ask before taking it over.
        click(hub.findViewById(R.id.ib_get_ctrol));
        // the member (no nickname) holds it: the owner is asked whether to take it over
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用户正在控制 , 您要继续控制吗? ") != null);
        // Confirming sends the get_ctrol order to the robot, after which the backend's eggtype
        // reads "3".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        waitFor(() -> "get_ctrol: ".equals(lastOrder(EGG)));
        assertEquals("3", server.robot(EGG).get("eggtype").getAsString());
        // The app button is checked only after the robot's success order arrives through the chat.
        robotSays(EGG, "com.teldelio.robot.ui_ctrol_success", "");
        assertTrue(hub.findViewById(R.id.ib_app).isEnabled());
        // Pressing again and confirming gives control back: the release_ctrol order goes out, the
        // app button is disabled and eggtype returns to "1".
        click(hub.findViewById(R.id.ib_get_ctrol));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        waitFor(() -> "release_ctrol: ".equals(lastOrder(EGG)));
        assertFalse(hub.findViewById(R.id.ib_app).isEnabled());
        assertEquals("1", server.robot(EGG).get("eggtype").getAsString());
    }
}
