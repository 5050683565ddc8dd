package com.teldelio.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.EmailBindActivity;
import com.teldelio.user.ui.EmailDetailActivity;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.UserInfoActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: the backend stand-in on a free port, an account on it, the login
 * through the form, and waiting for the backend's answers.
 */
abstract class AccountTestBase {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abcd1234";

    final Context context = ApplicationProvider.getApplicationContext();
    RobotServer server;

    @Before
    public void startServer() throws IOException {
        server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
        // The preferences outlive a test (UserPrefs keeps its first context): start logged out.
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setLoginKey("");
        prefs.setUserInfo("");
        prefs.setUserName("");
        prefs.setUserPassword("");
        BaseActivity.currentUser = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for up to 15 s (the backend answers on other threads). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void assertToast(String text) {
        waitFor(() -> text.equals(toast()));
        assertEquals(text, toast());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Whether the screen opened last is of the type (permission requests of earlier screens may wait below it). */
    static boolean openedLast(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /** The intent of the screen of the type that the activity opened (passing the permission requests). */
    static Intent opened(Activity from, Class<? extends Activity> type) {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    /** Binds the address through the e-mail screens, then the user follows the mail's link and the push of its confirmation arrives. */
    void bindEmail(UserInfoActivity profile) {
        click(profile.findViewById(R.id.rly_user_email));
        EmailBindActivity bind = next(profile, EmailBindActivity.class);
        type(bind, R.id.et_email_pwd, PASSWORD);
        type(bind, R.id.et_email_value, "xiaoming@mail.com");
        click(bind.findViewById(R.id.btn_smscode_next));
        waitFor(() -> openedLast(bind, EmailDetailActivity.class));
        EmailDetailActivity detail = next(bind, EmailDetailActivity.class);
        assertEquals("邮件已发送到您的邮箱xiaoming@mail.com", text(detail, R.id.tv_email_success));
        server.activateEmail("xiaoming@mail.com");
        context.sendBroadcast(new Intent(BaseActivity.BIND_EMAIL_ACTION).setPackage(context.getPackageName())
                .putExtra("gt_email_name", "xiaoming@mail.com"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("xiaoming@mail.com", text(profile, R.id.tv_user_email_value));
        assertEquals("更换/解绑", text(profile, R.id.tv_user_email_state));
    }

    /** Builds the screen that the activity opened last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown button with the text. */
    static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString()) && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View view) {
        ScreenTestBase.click(view);
    }

    static void click(Activity activity, String buttonText) {
        Button button = button(activity.getWindow().getDecorView(), buttonText);
        assertNotNull("no button " + buttonText, button);
        ScreenTestBase.click(button);
    }

    /** The right button of a screen's title bar. */
    static void clickTitleRight(Activity activity) {
        ScreenTestBase.click(activity.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
    }

    static void clickTitleLeft(Activity activity) {
        ScreenTestBase.click(activity.findViewById(R.id.tb_titlebar).findViewById(R.id.rly_left));
    }

    /** Makes the account on the stand-in over the app's protocol, as the registration screen does. */
    void registerAccount(String phone, String password) throws IOException {
        post("userctrl", "sendcheckcode", "{\"phone\":\"" + phone + "\"}");
        post("userctrl", "userreg", "{\"phone\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"nickname\":\"\",\"checkcode\":\"" + server.smsCode(phone) + "\"}");
    }

    private void post(String controller, String action, String json) throws IOException {
        FormBody body = new FormBody.Builder().add("action", DesUtils.encrypt(action)).add("data", DesUtils.encrypt(json)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + controller).post(body).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    /** Logs out as the app does when the backend ends the login: back to the login form. */
    static void logOut(BaseActivity from) {
        from.logoutToLogin(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The login form of a logged-out app. */
    LoginActivity loginForm() {
        return start(LoginActivity.class, new Intent(context, LoginActivity.class));
    }

    /** The login form refuses the password. */
    void assertRefused(String phone, String password, String message) {
        LoginActivity form = loginForm();
        type(form, R.id.et_login_username, phone);
        type(form, R.id.et_psd, password);
        click(form, "登录");
        assertToast(message);
        assertFalse(openedLast(form, RobotsActivity.class));
    }

    /** Logs in through the form, which then opens the robot list. */
    LoginActivity logIn(String phone, String password) {
        LoginActivity form = loginForm();
        type(form, R.id.et_login_username, phone);
        type(form, R.id.et_psd, password);
        click(form, "登录");
        waitFor(() -> openedLast(form, RobotsActivity.class));
        opened(form, RobotsActivity.class);
        return form;
    }
}
