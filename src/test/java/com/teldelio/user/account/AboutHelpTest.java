/*
 * Runs the about, feedback, web page, WeChat, instructions and first-aid screens against the
 * account test base's server and checks what each shows, opens or toasts. The main test logs in
 * and publishes versions on the server to drive the update check both ways. It uploads a package
 * so the download service has a file to fetch, then walks the feedback form and the about screen's
 * other buttons. The other tests cover a download broadcast reaching a fresh about screen, the
 * feedback draft and title limit, the instruction pages' counter and the sex picker's wheel.
 */
package com.teldelio.user.account;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.teldelio.user.R;
import com.teldelio.user.ui.AboutAppActivity;
import com.teldelio.user.ui.AidActivity;
import com.teldelio.user.ui.FocusWeChatActivity;
import com.teldelio.user.ui.InstructionsActivity;
import com.teldelio.user.ui.QuestionFeedbackActivity;
import com.teldelio.user.sys.UpdateService;
import com.teldelio.user.ui.WebPageActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About and help: the app's version and its update check, the feedback, and the pages the about
 * screen opens; the instructions and first-aid screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutHelpTest extends AccountTestBase {

    @Test
    public void aboutShowsTheVersion_checksForAnUpdate_sendsFeedback_opensItsPages() throws Exception {
        // Registers Picasso's content provider, which Picasso needs before screens can use it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The storage permissions let the update service write the package to external storage
        // later on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        registerAccount(PHONE, PASSWORD);
        logIn(PHONE, PASSWORD);
        AboutAppActivity about = start(AboutAppActivity.class, new Intent(context, AboutAppActivity.class));
        assertEquals("V1.0", text(about, R.id.tv_version));

        // This publishes version 1.0 with code 1, the same as the installed "V1.0", so the check
        // answers that nothing is newer.
        server.publishVersion("8", "1.0", 1, "", "");
        click(about.findViewById(R.id.btn_version));
        assertToast("当前已经是最新版本");
        // the new version's package, where the stand-in serves files (the first stored is named 1-app.apk)
        byte[] apk = {'P', 'K', 3, 4, 1, 2};
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("loginkey", DesUtils.encrypt(UserPrefs.getInstance().getLoginKey()))
                .addFormDataPart("filetype", "userface").addFormDataPart("file", "apk")
                .addFormDataPart("apk", "app.apk", RequestBody.create(MediaType.parse("application/octet-stream"), apk)).build();
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/userupload").post(upload).build()).execute().close();
        String apkUrl = "http://127.0.0.1:" + server.port() + "/files/1-app.apk";
        server.publishVersion("8", "1.1", 2, "修复了一些问题", apkUrl);
        click(about.findViewById(R.id.btn_version));
        // The check answers on another thread, so the test waits until the offer dialog with its
        // message view is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        String offer = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(offer, offer.startsWith("新版本: V1.1\n修复了一些问题"));
        // a phone with 1 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Tapping sure starts the update service rather than a screen, with the published url
        // under "key_down_url".
        Intent download = shadowOf(about).getNextStartedService();
        assertEquals(apkUrl, download.getStringExtra("key_down_url"));
        // the service downloads the package to the phone's storage, then offers its install
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The service is built from that very intent and given one start command, with flags 0 and
        // start id 1.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The file is named from app_name_egg and the version, "-V1.1.apk", under EggRobot. Its
        // bytes must equal the uploaded ones, which shows the service fetched them from the
        // server.
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "EggRobot/" + about.getString(R.string.app_name_egg) + "-V1.1.apk").toPath()));

        click(about.findViewById(R.id.btn_question));
        QuestionFeedbackActivity feedback = next(about, QuestionFeedbackActivity.class);
        click(feedback.findViewById(R.id.btn_question_send));
        // The form checks its fields in order: an empty title is refused first, then empty
        // content, and only with both filled does it send and finish.
        assertEquals("标题不能为空~", toast());
        type(feedback, R.id.et_question_title, "连不上机器人");
        click(feedback.findViewById(R.id.btn_question_send));
        assertEquals("内容不能为空~", toast());
        type(feedback, R.id.et_question_text, "配网以后列表里没有机器人");
        click(feedback.findViewById(R.id.btn_question_send));
        assertToast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());

        click(about.findViewById(R.id.btn_user_agreement));
        WebPageActivity page = next(about, WebPageActivity.class);
        // The title text begins with a space, and the assertion keeps it.
        assertEquals(" 用户协议", text(page, R.id.btn_left));
        assertEquals("http://help.vendor.example:7070/doc/AppHelp.html",
                shadowOf((WebView) page.findViewById(R.id.cwv_page)).getLastLoadedUrl());
        // The title's left button closes the page.
        clickTitleLeft(page);
        assertTrue(page.isFinishing());

        click(about.findViewById(R.id.btn_wechat));
        FocusWeChatActivity wechat = next(about, FocusWeChatActivity.class);
        assertNotNull(((ImageView) wechat.findViewById(R.id.iv_wechat)).getDrawable());
    }

    @Test
    public void aboutOpenedDuringADownloadShowsItsProgress() {
        // No download is running here; only the broadcasts below drive the dialog.
        AboutAppActivity about = start(AboutAppActivity.class, new Intent(context, AboutAppActivity.class));
        // the update service, started from an earlier about screen, goes on telling its progress
        context.sendBroadcast(new Intent("DOWNLOAD_STATUS_ACTION").putExtra("status", 2).putExtra("progress", 30));
        // Idling delivers the broadcast to the screen's receiver on the main looper. Status 2 with
        // progress 30 shows the dialog at 30, and status 3 then closes it and toasts.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(30, progress.getProgress());
        context.sendBroadcast(new Intent("DOWNLOAD_STATUS_ACTION").putExtra("status", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertToast("即将安装新版星辰管家，请稍后...");
    }

    @Test
    public void feedbackKeepsADraftOnBack_titleUpToTwentyCharacters() {
        QuestionFeedbackActivity feedback = start(QuestionFeedbackActivity.class, new Intent(context, QuestionFeedbackActivity.class));
        // This title is 21 characters, one over the limit, so sending is refused with the
        // 20-character toast.
        type(feedback, R.id.et_question_title, "一二三四五六七八九十一二三四五六七八九十一");
        type(feedback, R.id.et_question_text, "内容");
        click(feedback.findViewById(R.id.btn_question_send));
        assertEquals("标题长度不能超过20个字~", toast());
        type(feedback, R.id.et_question_title, "草稿");
        // Leaving by the title's left button keeps both fields as a draft.
        clickTitleLeft(feedback);
        assertTrue(feedback.isFinishing());

        QuestionFeedbackActivity again = start(QuestionFeedbackActivity.class, new Intent(context, QuestionFeedbackActivity.class));
        // A fresh screen reads the draft back, the corrected title and the content typed before.
        assertEquals("草稿", text(again, R.id.et_question_title));
        assertEquals("内容", text(again, R.id.et_question_text));
        // Resets the two keys the draft was read from.
        UserPrefs.getInstance().putValue("question_feedback_title", "");
        UserPrefs.getInstance().putValue("question_feedback_text", "");
    }

    @Test
    public void instructionsCountTheirPages_aidTakesTheSexPicked() {
        InstructionsActivity instructions = start(InstructionsActivity.class, new Intent(context, InstructionsActivity.class)
                .putStringArrayListExtra("albumList", new ArrayList<>(Arrays.asList("guide1.png", "guide2.png", "guide3.png"))));
        // The counter shows the page index plus one over the list size: "1/3" at index 0 and "3/3"
        // after moving to index 2.
        assertEquals("1/3", text(instructions, R.id.tv_position));
        ViewPager pager = instructions.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals("3/3", text(instructions, R.id.tv_position));

        AidActivity aid = start(AidActivity.class, new Intent(context, AidActivity.class));
        click(aid.findViewById(R.id.tv_sex));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.wv_day);
        // a tap on the row below the middle one: the second choice
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y, 0));
        // Confirming writes the picked choice into tv_sex and closes the picker.
        click(picker.findViewById(R.id.btn_sure));
        assertEquals("女", text(aid, R.id.tv_sex));
        assertFalse(picker.isShowing());
        // The title's right button closes the first-aid screen.
        clickTitleRight(aid);
        assertTrue(aid.isFinishing());
    }
}
