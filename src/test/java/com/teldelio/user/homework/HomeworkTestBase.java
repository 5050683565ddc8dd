package com.teldelio.user.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the homework tests share: the backend stand-in with a robot bound to a parent, the login
 * through the form, and the screens opened one from another.
 */
abstract class HomeworkTestBase {
    static final String PARENT = "13800000011";
    static final String PASSWORD = "abcd1234";
    static final String EGG = "EGG011";

    final Context context = RuntimeEnvironment.getApplication();
    RobotServer server;

    @Before
    public void startServer() throws IOException {
        server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
        server.registerRobot(EGG, "egg12345");
        UserPrefs.getInstance().setLoginKey("");
        UserPrefs.getInstance().setUserInfo("");
        UserPrefs.saveObjectList(context, "robot_list", new java.util.ArrayList<>());
        BaseActivity.currentUser = null;
        Robolectric.setupContentProvider(PicassoProvider.class);
        post("userctrl", "sendcheckcode", "{\"phone\":\"" + PARENT + "\"}");
        post("userctrl", "userreg", "{\"phone\":\"" + PARENT + "\",\"password\":\"" + PASSWORD
                + "\",\"nickname\":\"妈妈\",\"checkcode\":\"" + server.smsCode(PARENT) + "\"}");
        String key = post("userctrl", "userlogin", "{\"phone\":\"" + PARENT + "\",\"password\":\"" + PASSWORD + "\"}")
                .getAsJsonObject("data").get("loginkey").getAsString();
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + key + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"egg12345\"}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the form; returns the robot that the robot list shows. */
    NRobotBean logIn() {
        LoginActivity form = start(LoginActivity.class, new Intent(context, LoginActivity.class));
        ((TextView) form.findViewById(R.id.et_login_username)).setText(PARENT);
        ((TextView) form.findViewById(R.id.et_psd)).setText(PASSWORD);
        click(button(form.getWindow().getDecorView(), "登录"));
        RobotsActivity robots = start(RobotsActivity.class, opened(form, RobotsActivity.class));
        ListView list = robots.findViewById(R.id.lv_datas);
        waitFor(() -> list.getCount() > 0);
        return (NRobotBean) list.getItemAtPosition(0);
    }

    /** Runs the main looper until the condition holds, for up to 15 s (the backend answers on other threads). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Builds the screen that the activity opened last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, opened(from, type));
    }

    static Intent opened(Activity from, Class<? extends Activity> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown button with the text. */
    static android.widget.Button button(View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (android.widget.Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = button(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A call as the app makes it; returns the decrypted reply. */
    JsonObject post(String controller, String action, String json) throws IOException {
        FormBody body = new FormBody.Builder().add("action", DesUtils.encrypt(action)).add("data", DesUtils.encrypt(json)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + controller).post(body).build()).execute()) {
            return JsonParser.parseString(DesUtils.decrypt(response.body().string())).getAsJsonObject();
        }
    }
}
