/*
 * Drives NRegisterActivity under Robolectric against the test server: a phone is typed, a code is
 * asked for, the code the server recorded is typed back, and the password step follows. The
 * helpers start the screen with a "type" extra, test a view's visibility, and ask for a code while
 * running the looper until either a toast ending in the phone or any text in tv_toast appears.
 * Each test walks one path: a full registration ending in a login; refusals of a registered phone,
 * a malformed phone and a wrong code; the countdown on a paused choreographer, the password checks
 * and the back key; and how types 0, 1 and 2 change the texts and checks.
 */
package com.teldelio.user.account;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teldelio.user.R;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.NRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration on NRegisterActivity (type 0): the SMS code, the password, then the login; and the
 * rules of its steps.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AccountTestBase {

    /**
     * Starts the screen through the base class's start with the "type" extra; the tests here use
     * 0, 1 and 2, and the last test shows how each one changes the screen.
     */
    private NRegisterActivity register(int type) {
        return start(NRegisterActivity.class, new Intent(context, NRegisterActivity.class).putExtra("type", type));
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden, and the assertions hold
     * whichever of the two the screen uses.
     */
    private static boolean shown(NRegisterActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Asks for the code for the phone and waits for the backend's answer (not an earlier one's toast). */
    private void requestCode(NRegisterActivity activity, String phone) {
        type(activity, R.id.et_reg_phone, phone);
        // Clearing the toasts first keeps an earlier request's toast, which ends with the same
        // phone, from ending the wait below too soon.
        ShadowToast.reset();
        click(activity.findViewById(R.id.btn_smscode_get));
        // Since && binds tighter than ||, the wait ends on either outcome: a non-null toast ending
        // with the phone, or any text in tv_toast when the request is refused. Callers must check
        // which of the two appeared.
        waitFor(() -> toast() != null && toast().endsWith(phone) || text(activity, R.id.tv_toast).length() > 0);
    }

    @Test
    public void registersWithTheSmsCode_thenLogsIn() {
        // The screen is reached as a user reaches it, from the login form, and next picks up the
        // NRegisterActivity that the form started.
        LoginActivity form = loginForm();
        clickTitleRight(form);
        NRegisterActivity activity = next(form, NRegisterActivity.class);
        requestCode(activity, PHONE);
        assertEquals("已将验证码发送至" + PHONE, toast());
        // server.smsCode gives the code the server issued for the phone, so the test needs no
        // fixed value.
        type(activity, R.id.et_smscode, server.smsCode(PHONE));
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box is ticked before this click; the second test shows that the next
        // button stays disabled without it.
        click(activity.findViewById(R.id.btn_smscode_next));
        // The password layout shows only after the server has accepted the code, so the wait is on
        // its visibility.
        waitFor(() -> shown(activity, R.id.lly_psd));
        type(activity, R.id.et_psd, PASSWORD);
        type(activity, R.id.et_psd_confirm, PASSWORD);
        click(activity.findViewById(R.id.btn_psd_done));
        // A finishing screen marks the end of registration; logIn then uses the new account from
        // the login form.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());

        logIn(PHONE, PASSWORD);
    }

    @Test
    public void refusesARegisteredPhone_aWrongPhone_aWrongCode_thenTakesTheRightCode() throws Exception {
        // The account exists beforehand, so asking for a code for its phone must be refused in
        // tv_toast.
        registerAccount(PHONE, PASSWORD);
        NRegisterActivity activity = register(0);
        requestCode(activity, PHONE);
        assertEquals("该手机号已注册，请直接登录", text(activity, R.id.tv_toast));
        // A null code shows that the refusal came before any code was issued.
        assertNull(server.smsCode(PHONE));

        // A number starting with 0 is refused with no wait after the click, so this check runs on
        // the screen itself.
        type(activity, R.id.et_reg_phone, "03800000002");
        click(activity.findViewById(R.id.btn_smscode_get));
        assertEquals("请输入正确的手机号码", text(activity, R.id.tv_toast));

        String other = "13800000002";
        requestCode(activity, other);
        // Picks a code that surely differs from the issued one: 111111 if the server issued
        // 000000, and 000000 otherwise.
        type(activity, R.id.et_smscode, "000000".equals(server.smsCode(other)) ? "111111" : "000000");
        // With the agreement still unticked, the next button stays disabled even though a code has
        // been typed.
        assertFalse(activity.findViewById(R.id.btn_smscode_next).isEnabled());
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        click(activity.findViewById(R.id.btn_smscode_next));
        waitFor(() -> text(activity, R.id.tv_toast).length() > 0);
        assertEquals("验证码错误，请重新输入", text(activity, R.id.tv_toast));
        // A wrong code keeps the screen on the code step.
        assertFalse(shown(activity, R.id.lly_psd));

        // The right code, typed on the same screen after the wrong one, is still accepted and
        // moves on to the password step.
        type(activity, R.id.et_smscode, server.smsCode(other));
        click(activity.findViewById(R.id.btn_smscode_next));
        waitFor(() -> shown(activity, R.id.lly_psd));
        assertTrue(shown(activity, R.id.lly_psd));
    }

    @Test
    public void codeCountsDownAMinute_passwordsFollowTheRule_backRestartsTheCodeStep() {
        // frames only as the clock moves on, so that the countdown takes its minute
        ShadowChoreographer.setPaused(true);
        NRegisterActivity activity = register(0);
        Button get = activity.findViewById(R.id.btn_smscode_get);
        type(activity, R.id.et_reg_phone, PHONE);
        click(get);
        // the count starts with the answer that the phone is new (before the code's own), on the next frame
        waitFor(() -> !get.isEnabled());
        // A short step lets the paused choreographer run the frame that starts the count, so the
        // 30 s that follow all fall inside the countdown.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(20));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // about half a minute left
        assertTrue(get.getText().toString(), get.getText().toString().matches("(29|30) s"));
        assertFalse(get.isEnabled());
        // Another 31 s takes the count past its minute, and the button comes back enabled with its
        // retry text.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取", get.getText().toString());
        assertTrue(get.isEnabled());
        assertToast("已将验证码发送至" + PHONE);

        // The button is enabled again, so a new request goes out, and the code typed next is
        // whatever server.smsCode holds after it.
        requestCode(activity, PHONE);
        type(activity, R.id.et_smscode, server.smsCode(PHONE));
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        click(activity.findViewById(R.id.btn_smscode_next));
        waitFor(() -> shown(activity, R.id.lly_psd));
        // The step's title is the left button's text, with a leading space.
        assertEquals(" 设置密码", text(activity, R.id.btn_left));
        // Each row holds the password, its confirmation and the hint expected in tv_pwd_hint:
        // empty, containing a space, eight letters, six characters, then two that differ. Each
        // hint is read right after the click.
        String[][] refused = {
                {"", "", "密码不能为空"},
                {"abcd 1234", "abcd 1234", "密码不能包含空格"},
                {"abcdefgh", "abcdefgh", "密码不符合以上条件"},
                {"abc123", "abc123", "密码不符合以上条件"},
                {"abcd1234", "abcd12345", "两次输入密码不一致"}};
        // Each row retypes both fields, so no row depends on what the one before it left.
        for (String[] r : refused) {
            type(activity, R.id.et_psd, r[0]);
            type(activity, R.id.et_psd_confirm, r[1]);
            click(activity.findViewById(R.id.btn_psd_done));
            assertEquals(r[2], text(activity, R.id.tv_pwd_hint));
        }

        // The first back key returns to the code step instead of closing: the phone field is
        // cleared and the get-code button shows its first text, enabled.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shown(activity, R.id.lly_smscode));
        assertEquals("", text(activity, R.id.et_reg_phone));
        assertEquals("获取验证码", get.getText().toString());
        assertTrue(get.isEnabled());
        // A second back key, now on the code step, finishes the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typesSwitchTheTexts_resetNeedsARegisteredPhone_emailResetAnAddress() throws Exception {
        // Type 0 shows the agreement row and the nickname field; type 1 hides both.
        NRegisterActivity registration = register(0);
        assertEquals(" 注册新用户", text(registration, R.id.btn_left));
        assertTrue(shown(registration, R.id.lly_protocol));
        assertTrue(shown(registration, R.id.et_reg_nickname));

        NRegisterActivity phoneReset = register(1);
        assertEquals(" 找回密码", text(phoneReset, R.id.btn_left));
        assertEquals("请输入手机号码", ((EditText) phoneReset.findViewById(R.id.et_reg_phone)).getHint().toString());
        assertFalse(shown(phoneReset, R.id.lly_protocol));
        assertFalse(shown(phoneReset, R.id.et_reg_nickname));
        requestCode(phoneReset, PHONE);
        // No account is registered in this test, so the phone reset refuses the phone and no code
        // is stored.
        assertEquals("该手机号未注册", text(phoneReset, R.id.tv_toast));
        assertNull(server.smsCode(PHONE));
        // no agreement to tick: the code alone enables the next step
        type(phoneReset, R.id.et_smscode, "123456");
        assertTrue(phoneReset.findViewById(R.id.btn_smscode_next).isEnabled());

        NRegisterActivity emailReset = register(2);
        assertEquals("请输入邮箱账号", ((EditText) emailReset.findViewById(R.id.et_reg_phone)).getHint().toString());
        // For type 2 the address is checked on the screen, with no wait after the click.
        type(emailReset, R.id.et_reg_phone, "not-an-address");
        click(emailReset.findViewById(R.id.btn_smscode_get));
        assertEquals("请输入正确的邮箱账号", text(emailReset, R.id.tv_toast));
    }
}
