/*
 * Covers resetting and changing the password against RobotServer, each test registering its own
 * account first. Resets go through NRegisterActivity via resetTo, reached from the login form's
 * forgot-password link with the phone or from ChooseWayActivity with the bound e-mail address;
 * both read the code that the server recorded. Changes go through NFixPsdActivity (old password
 * first, then the new one twice), FixPsdActivity (all three fields at once) and the profile's two
 * dialogs. After each change the test logs out, checks that an earlier password is refused and
 * logs in with the new one; other tests check the messages of the local validation.
 */
package com.teldelio.user.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ui.ChooseWayActivity;
import com.teldelio.user.ui.FixPsdActivity;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.NFixPsdActivity;
import com.teldelio.user.ui.NRegisterActivity;
import com.teldelio.user.ui.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The password: reset by SMS code from the login form or by a code to the bound e-mail, changed
 * with the old one (NFixPsdActivity in two steps, FixPsdActivity in one); the login form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountTestBase {

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Asks for the account's code, enters it and the new password twice: the reset screen closes as done. */
    private void resetTo(NRegisterActivity reset, String account, String password) {
        // The account may be a phone number or an e-mail address; the code is taken from the
        // server's record for that account, not from the screen.
        type(reset, R.id.et_reg_phone, account);
        click(reset.findViewById(R.id.btn_smscode_get));
        // The code exists only once the request has reached the server on another thread, so the
        // test polls for it.
        waitFor(() -> server.smsCode(account) != null);
        type(reset, R.id.et_smscode, server.smsCode(account));
        click(reset.findViewById(R.id.btn_smscode_next));
        // The password fields appear only after the server accepts the code.
        waitFor(() -> shown(reset, R.id.lly_psd));
        type(reset, R.id.et_psd, password);
        type(reset, R.id.et_psd_confirm, password);
        click(reset.findViewById(R.id.btn_psd_done));
        waitFor(reset::isFinishing);
        // RESULT_OK is what the screen that opened the reset receives once it is done.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
    }

    @Test
    public void resetBySmsCode_thenChangedWithTheOld_onlyTheNewestLogsIn() throws Exception {
        registerAccount(PHONE, PASSWORD);
        LoginActivity form = loginForm();
        click(form.findViewById(R.id.tv_forget_psd));
        Intent resetIntent = shadowOf(form).getNextStartedActivity();
        NRegisterActivity reset = start(NRegisterActivity.class, resetIntent);
        resetTo(reset, PHONE, "efgh5678");
        // The label is compared exactly, including its leading space.
        assertEquals(" 重新设置密码", text(reset, R.id.btn_left));
        // assertRefused opens a fresh login form, so the old password is checked against the
        // server's state after the reset.
        assertRefused(PHONE, PASSWORD, "密码错误");

        logIn(PHONE, "efgh5678");
        // The screen uses the session from logIn; its second step appears only after the server
        // accepts the old password.
        NFixPsdActivity change = start(NFixPsdActivity.class, new Intent(context, NFixPsdActivity.class));
        type(change, R.id.et_old_psd, "efgh5678");
        click(change.findViewById(R.id.btn_old_next));
        waitFor(() -> shown(change, R.id.lly_psd));
        type(change, R.id.et_psd, "ijkl9012");
        type(change, R.id.et_psd_confirm, "ijkl9012");
        click(change.findViewById(R.id.btn_psd_done));
        waitFor(change::isFinishing);
        assertEquals("密码修改成功！", toast());
        logOut(change);
        // The reset password is now refused as well, so only the newest password logs in.
        assertRefused(PHONE, "efgh5678", "密码错误");

        logIn(PHONE, "ijkl9012");
        FixPsdActivity fix = start(FixPsdActivity.class, new Intent(context, FixPsdActivity.class));
        type(fix, R.id.et_old_psd, "ijkl9012");
        type(fix, R.id.et_psd, "mnop3456");
        type(fix, R.id.et_psd_sure, "mnop3456");
        // click by text searches the window's decor view for a shown button with exactly this
        // label.
        click(fix, "确定");
        waitFor(fix::isFinishing);
        logOut(fix);
        // This login is the final check: if the robot list never opens, waitFor gives up after 15
        // s and opened fails.
        logIn(PHONE, "mnop3456");
    }

    @Test
    public void resetByEmailCode_thenLogsInWithTheNew() throws Exception {
        registerAccount(PHONE, PASSWORD);
        logIn(PHONE, PASSWORD);
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(context, UserInfoActivity.class));
        bindEmail(profile);
        logOut(profile);

        // With choose_type set to 1, the e-mail button must open NRegisterActivity, which next
        // asserts.
        ChooseWayActivity choose = start(ChooseWayActivity.class, new Intent(context, ChooseWayActivity.class).putExtra("choose_type", 1));
        click(choose.findViewById(R.id.btn_way_email));
        // Here the e-mail address is the account, so resetTo reads the code recorded for that
        // address.
        resetTo(next(choose, NRegisterActivity.class), "xiaoming@mail.com", "efgh5678");
        assertRefused(PHONE, PASSWORD, "密码错误");
        logIn(PHONE, "efgh5678");
    }

    @Test
    public void twoStepChangeChecksTheOldThenTheNew_backReturnsToTheFirstStep() throws Exception {
        registerAccount(PHONE, PASSWORD);
        logIn(PHONE, PASSWORD);
        NFixPsdActivity change = start(NFixPsdActivity.class, new Intent(context, NFixPsdActivity.class));
        assertEquals("验证密码", text(change, R.id.tv_title));
        click(change.findViewById(R.id.btn_old_next));
        // An empty old password is refused locally with a hint and no server call, so no wait is
        // needed.
        assertEquals("原密码不能为空", text(change, R.id.tv_pwd_hint_top));
        type(change, R.id.et_old_psd, "wrong1234");
        // Typing into the old-password field hides the hint again.
        assertFalse(shown(change, R.id.tv_pwd_hint_top));
        click(change.findViewById(R.id.btn_old_next));
        // A wrong old password is known only from the server's reply, so the hint reappears
        // asynchronously.
        waitFor(() -> shown(change, R.id.tv_pwd_hint_top));
        assertEquals("原密码错误，请重新输入", text(change, R.id.tv_pwd_hint_top));
        assertFalse(shown(change, R.id.lly_psd));

        type(change, R.id.et_old_psd, PASSWORD);
        click(change.findViewById(R.id.btn_old_next));
        waitFor(() -> shown(change, R.id.lly_psd));
        assertEquals("重新设置密码", text(change, R.id.tv_title));
        // Each row is new password, confirmation and expected hint: an empty field, an inner
        // space, eight digits of a single character class, and a confirmation one character
        // longer. All four are refused locally, so each hint is read straight after its click.
        String[][] refused = {
                {"", "abcd1234", "新密码不能为空"},
                {"ab cd1234", "ab cd1234", "密码不能包含空格"},
                {"12345678", "12345678", "密码至少8位，且不能全为同一类字符"},
                {"abcd5678", "abcd56789", "两次输入密码不一致"}};
        for (String[] r : refused) {
            type(change, R.id.et_psd, r[0]);
            type(change, R.id.et_psd_confirm, r[1]);
            click(change.findViewById(R.id.btn_psd_done));
            assertEquals(r[2], text(change, R.id.tv_pwd_hint));
        }
        // the backend refuses the old password as the new one
        type(change, R.id.et_psd, PASSWORD);
        type(change, R.id.et_psd_confirm, PASSWORD);
        click(change.findViewById(R.id.btn_psd_done));
        // The same old and new password passes the local rules and is refused only by the server's
        // reply, hence the wait before the assert.
        waitFor(() -> "新密码和原密码不能相同".equals(text(change, R.id.tv_pwd_hint)));
        assertEquals("新密码和原密码不能相同", text(change, R.id.tv_pwd_hint));
        // the switch shows the new password
        click(change.findViewById(R.id.cb_psd));
        // The checkbox swaps the transformation method; any method other than
        // PasswordTransformationMethod means the text is shown in clear.
        assertFalse(((EditText) change.findViewById(R.id.et_psd)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);

        // Back goes straight to onKeyDown: on the second step it returns to the first step instead
        // of finishing the screen.
        change.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shown(change, R.id.lly_step_old));
        assertFalse(shown(change, R.id.lly_psd));
        assertFalse(change.isFinishing());
        // The title bar's left button finishes the screen from the first step.
        clickTitleLeft(change);
        assertTrue(change.isFinishing());
    }

    @Test
    public void loginFormChecksTheFieldsBeforeAsking_oneStepChangeTheThreeFields() throws Exception {
        registerAccount(PHONE, PASSWORD);
        // Each case opens a new form. The ten-digit number is refused as malformed before any
        // request; the eleven-digit unregistered number is refused by the server.
        assertRefused("", PASSWORD, "账号不能为空");
        assertRefused(PHONE, "  ", "密码不能为空");
        assertRefused("1380000000", PASSWORD, "请输入正确的账号");
        assertRefused("13800000009", PASSWORD, "该手机号未注册");

        LoginActivity form = loginForm();
        EditText password = form.findViewById(R.id.et_psd);
        // Two clicks switch the password field to plain text and back to masked.
        click(form.findViewById(R.id.cb_pwd));
        assertFalse(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        click(form.findViewById(R.id.cb_pwd));
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);

        FixPsdActivity fix = start(FixPsdActivity.class, new Intent(context, FixPsdActivity.class));
        // Rows are old password, new password, confirmation and expected toast; a single space as
        // the new password gets the empty-field message, and the last confirmation is one
        // character short.
        String[][] refused = {
                {"", "abcd5678", "abcd5678", "原密码不能为空"},
                {PASSWORD, " ", "", "新密码不能为空"},
                {PASSWORD, "abcd5678", "abcd567", "两次输入密码不一致"}};
        for (String[] r : refused) {
            type(fix, R.id.et_old_psd, r[0]);
            type(fix, R.id.et_psd, r[1]);
            type(fix, R.id.et_psd_sure, r[2]);
            click(fix, "确定");
            assertEquals(r[3], toast());
        }
        // None of the three rows reaches the server, so the screen stays open.
        assertFalse(fix.isFinishing());
    }

    @Test
    public void profileChecksTheOldPasswordThenTakesTheNewTwice() throws Exception {
        registerAccount(PHONE, PASSWORD);
        logIn(PHONE, PASSWORD);
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(context, UserInfoActivity.class));
        click(profile.findViewById(R.id.rly_password));
        // The first dialog asks for the current password; the change dialog reuses the ids
        // et_value and btn_sure.
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.et_value)).setText("wrong1234");
        click(check.findViewById(R.id.btn_sure));
        // The wrong password is refused after the server's reply, and the same dialog is used
        // again for the right one.
        assertToast("密码错误");
        ((EditText) check.findViewById(R.id.et_value)).setText(PASSWORD);
        click(check.findViewById(R.id.btn_sure));
        // the reply closes the check and opens the change dialog (not the request's progress dialog)
        waitFor(() -> !check.isShowing() && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        // After the wait above, the latest dialog is the change dialog.
        Dialog change = ShadowDialog.getLatestDialog();
        assertEquals("重置密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) change.findViewById(R.id.et_value)).setText("qrst7890");
        ((EditText) change.findViewById(R.id.et_value_confirm)).setText("qrst789");
        click(change.findViewById(R.id.btn_sure));
        // The mismatch is caught before any request, so the toast is read without waiting.
        assertEquals("两次输入密码不一致", toast());
        ((EditText) change.findViewById(R.id.et_value_confirm)).setText("qrst7890");
        click(change.findViewById(R.id.btn_sure));
        assertToast("密码修改成功！");
        logOut(profile);
        // Logging in with the new password shows the server stored it.
        logIn(PHONE, "qrst7890");
    }
}
