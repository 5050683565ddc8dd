/*
 * Drives the profile screens against RobotServer with a registered, logged-in account. The long
 * test edits the nickname in a dialog, feeds a generated PNG through the album pick and
 * ClipImageActivity, and binds an e-mail. After a fresh login it reads the nickname and avatar URL
 * back from BaseActivity.currentUser, then ends the account and checks the phone is unknown. The
 * other tests unbind a bound address through ChooseWayActivity and PromptDialogActivity, and
 * change the nickname on FixNicknameActivity from RobotsOldActivity's menu; activity results
 * between screens are handed over with receiveResult.
 */
package com.teldelio.user.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.squareup.picasso.PicassoProvider;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.ChooseWayActivity;
import com.teldelio.user.ui.ClipImageActivity;
import com.teldelio.user.ui.EmailBindActivity;
import com.teldelio.user.ui.FixNicknameActivity;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.PromptDialogActivity;
import com.teldelio.user.ui.RobotsOldActivity;
import com.teldelio.user.ui.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
 * The profile (UserInfoActivity): the user shown, the nickname, the avatar picked, clipped and
 * uploaded, the e-mail bound, and the account ended back to the login form; the nickname's own
 * screen (FixNicknameActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {
    /**
     * Gives each test a fresh directory for the picked picture and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private UserInfoActivity profile() {
        return start(UserInfoActivity.class, new Intent(context, UserInfoActivity.class));
    }

    @Test
    public void showsTheUser_changesNicknameAndAvatar_bindsAnEmail_endsTheAccount() throws Exception {
        // Picasso takes its context from PicassoProvider, which Robolectric does not create by
        // itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Storage permissions are granted beforehand so the avatar flow does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        registerAccount(PHONE, PASSWORD);
        logIn(PHONE, PASSWORD);
        UserInfoActivity profile = profile();
        // The account was registered with an empty nickname, and the profile shows the phone in
        // its place and a dash for the sex.
        assertEquals(PHONE, text(profile, R.id.tv_nickname));
        assertEquals(PHONE, text(profile, R.id.tv_tel));
        assertEquals("-", text(profile, R.id.tv_sex));
        assertEquals("未绑定", text(profile, R.id.tv_user_email_value));

        // nickname, in the profile's dialog
        click(profile.findViewById(R.id.rly_nickname));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_value)).setText("小明");
        click(dialog.findViewById(R.id.btn_sure));
        // The new nickname appears only after the server's reply, so the test waits before
        // checking that the dialog closed.
        waitFor(() -> "小明".equals(text(profile, R.id.tv_nickname)));
        assertEquals("小明", text(profile, R.id.tv_nickname));
        assertFalse(dialog.isShowing());

        // avatar: picked from the album, clipped, uploaded
        click(profile.findViewById(R.id.iv_head));
        // Idling lets the avatar chooser dialog show before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_openPhotos));
        Intent album = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A 400x300 PNG is written to the temporary folder and returned as the album's choice
        // through a file URI; PNG ignores the quality of 100.
        File picture = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The pick makes the profile start ClipImageActivity with the picture.
        Intent clipIntent = shadowOf(profile).getNextStartedActivity();
        ClipImageActivity clip = start(ClipImageActivity.class, clipIntent);
        click(clip.findViewById(R.id.okBtn));
        // The clip screen's own result code and data are delivered to the profile as its activity
        // result, which starts the upload.
        shadowOf(profile).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertToast("修改头像成功");
        String avatar = BaseActivity.currentUser.getHeadico();
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:" + server.port() + "/files/"));

        // e-mail: the address is sent, then the push of its confirmation shows it bound
        bindEmail(profile);
        // Both broadcast receivers of the profile must be registered as not exported.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, ScreenTestBase.receiverFlags(profile, BaseActivity.BIND_EMAIL_ACTION));
        assertEquals(Context.RECEIVER_NOT_EXPORTED, ScreenTestBase.receiverFlags(profile, BaseActivity.SECOND_CONFIRM_ACTION));

        // the new nickname and avatar are the backend's
        logOut(profile);
        // The new login rebuilds currentUser from the server's reply, so matching values show the
        // server stored them.
        logIn(PHONE, PASSWORD);
        assertEquals("小明", BaseActivity.currentUser.getNickname());
        assertEquals(avatar, BaseActivity.currentUser.getHeadico());

        // the account ends: back to the login form, and the phone is no longer known
        UserInfoActivity again = profile();
        click(again.findViewById(R.id.tv_cancel_account));
        // The confirmation's positive button sends the request; after the server's reply a second
        // dialog with btn_sure appears, hence the wait.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertToast("账号已注销");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        shadowOf(Looper.getMainLooper()).idle();
        // Only that dialog's button makes the profile open the login form.
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertRefused(PHONE, PASSWORD, "该手机号未注册");
    }

    @Test
    public void aBoundEmailIsChangedOrUnbound() throws Exception {
        registerAccount(PHONE, PASSWORD);
        logIn(PHONE, PASSWORD);
        UserInfoActivity profile = profile();
        bindEmail(profile);
        // With an address bound, the e-mail row opens ChooseWayActivity, which names the bound
        // address.
        click(profile.findViewById(R.id.rly_user_email));
        Intent chooseIntent = shadowOf(profile).getNextStartedActivity();
        ChooseWayActivity choose = start(ChooseWayActivity.class, chooseIntent);
        assertEquals("您已经绑定邮箱xiaoming@mail.com", text(choose, R.id.tv_choose_hint));

        // Here btn_way_phone opens EmailBindActivity titled for changing the address.
        click(choose.findViewById(R.id.btn_way_phone));
        EmailBindActivity change = next(choose, EmailBindActivity.class);
        assertEquals("更换邮箱", text(change, R.id.tv_title));

        // The same ChooseWayActivity is used again; the change screen above stays open.
        click(choose.findViewById(R.id.btn_way_email));
        Intent askIntent = shadowOf(choose).getNextStartedActivity();
        PromptDialogActivity ask = start(PromptDialogActivity.class, askIntent);
        click(ask.findViewById(R.id.btn_yes));
        // The prompt's result is handed back by hand, and the unbinding request then goes to the
        // server.
        shadowOf(choose).receiveResult(askIntent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        // currentUser's email_activate becomes 0 once the server's reply arrives.
        waitFor(() -> BaseActivity.currentUser.getEmail_activate() == 0);
        assertEquals(0, BaseActivity.currentUser.getEmail_activate());
        // opened skips earlier intents until the second prompt, which reports the unbinding.
        Intent doneIntent = opened(choose, PromptDialogActivity.class);
        shadowOf(choose).receiveResult(doneIntent, Activity.RESULT_OK, new Intent());
        // That prompt's result finishes ChooseWayActivity, whose result code then makes the
        // profile show the address as unbound.
        assertTrue(choose.isFinishing());
        shadowOf(profile).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), null);
        assertEquals("未绑定", text(profile, R.id.tv_user_email_value));
        assertEquals("立即绑定", text(profile, R.id.tv_user_email_state));
    }

    /** The older robot list's menu opens the nickname screen, whose rules refuse before the backend is asked. */
    @Test
    public void nicknameChangedOnItsOwnScreen_checkedFirst() throws Exception {
        registerAccount(PHONE, PASSWORD);
        logIn(PHONE, PASSWORD);
        RobotsOldActivity robots = start(RobotsOldActivity.class, new Intent(context, RobotsOldActivity.class));
        // Each of the four broadcast actions of the old robot list must be registered as not
        // exported; the action is the failure message.
        for (String action : new String[]{"robot_admin_force_control_gt", "robot_verify_ctrol", "robot_user_bln_or_break_control", "robot_user_login"}) {
            assertEquals(action, Context.RECEIVER_NOT_EXPORTED, ScreenTestBase.receiverFlags(robots, action));
        }
        // Intents started so far are dropped, so opened finds the one from the menu.
        shadowOf(robots).clearNextStartedActivities();
        click(robots, "修改昵称");
        Intent opened = opened(robots, FixNicknameActivity.class);
        FixNicknameActivity fix = start(FixNicknameActivity.class, opened);
        // The field with id et_smscode holds the nickname and starts with the phone, as the
        // account has none yet.
        assertEquals(PHONE, text(fix, R.id.et_smscode));
        // Rows are input and expected toast: empty, an inner space, nine characters against the
        // limit of eight, and Latin letters; each is refused locally, so the toast is read without
        // waiting.
        for (String[] refused : new String[][]{{"", "昵称不能为空"}, {"小 明", "昵称中不允许有空格"},
                {"一二三四五六七八九", "昵称的长度不能超过8个字"}, {"Tom", "昵称只能为汉字"}}) {
            type(fix, R.id.et_smscode, refused[0]);
            clickTitleRight(fix);
            assertEquals(refused[1], toast());
        }
        type(fix, R.id.et_smscode, "小明");
        clickTitleRight(fix);
        waitFor(fix::isFinishing);
        // The nickname screen's result updates the robot list's nickname label.
        shadowOf(robots).receiveResult(opened, shadowOf(fix).getResultCode(), shadowOf(fix).getResultIntent());
        assertEquals("小明", text(robots, R.id.tv_nickname));
        logOut(robots);
        logIn(PHONE, PASSWORD);
        // The nickname survives a new login, so the server stored it.
        assertEquals("小明", BaseActivity.currentUser.getNickname());
    }
}
