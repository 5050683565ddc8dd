package com.teldelio.user.homework;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

/**
 * What the homework tests share: the backend stand-in with a robot bound to a parent, the login
 * through the form, and the screens opened one from another.
 */
abstract class HomeworkTestBase extends ScreenTestBase {
    static final String PARENT = "13800000011";
    static final String PASSWORD = "abcd1234";
    static final String EGG = "EGG011";

    final Context context = RuntimeEnvironment.getApplication();
    RobotServer server;
    /** The robot list that the last login opened. */
    RobotsActivity robots;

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
        robots = start(RobotsActivity.class, opened(form, RobotsActivity.class));
        ListView list = robots.findViewById(R.id.lv_datas);
        waitFor(() -> list.getCount() > 0);
        return (NRobotBean) list.getItemAtPosition(0);
    }

    /**
     * The class's web page as the robot list's class row opens it, the user a teacher of 一班 with
     * two students on its roster.
     */
    com.teldelio.user.ui.EggWebviewActivity classPage() {
        server.addTeacher(PARENT, "王老师", "一班");
        server.enrol("1", 31, "小明");
        server.enrol("1", 32, "小红");
        logIn();
        android.view.ViewGroup classes = robots.findViewById(R.id.lly_teacher_class);
        waitFor(() -> classes.getChildCount() > 0);
        click(classes.getChildAt(0));
        return next(robots, com.teldelio.user.ui.EggWebviewActivity.class);
    }

    /** The page's JavaScript bridge, through which its script (standing in here) opens the app's screens. */
    static com.teldelio.user.bean.EggJavascriptBridge page(com.teldelio.user.ui.EggWebviewActivity web) {
        return (com.teldelio.user.bean.EggJavascriptBridge) org.robolectric.Shadows.shadowOf(
                (android.webkit.WebView) web.findViewById(R.id.wv)).getJavascriptInterface("eggWeb");
    }

    /** Runs the main looper until the backend has answered every call the screens made, and the answers are handled. */
    static void waitForReplies() {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.client.dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle());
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
