package com.teldelio.user.creation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.squareup.picasso.PicassoProvider;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.DanceEditActivity;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.RoutePlanActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the creation tests share: the backend stand-in with a robot bound to its owner, an
 * inspector (the robot menus show their check entries to phones that begin 9889900), the login
 * through the form, the robot as the robot list holds it (which the detail screen hands on), the
 * robot's chat conversation, and waiting for the backend's answers.
 */
abstract class CreationTestBase extends ScreenTestBase {
    static final String OWNER = "98899000001";
    static final String PASSWORD = "abcd1234";
    static final String EGG = "EGG500";
    static final String EGG_PWD = "egg12345";

    final Context context = RuntimeEnvironment.getApplication();
    RobotServer server;
    /** The robot as the robot list holds it, after logIn(). */
    NRobotBean robot;

    @Before
    public void logIn() {
        try {
            server = RobotServer.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ServerConfig.baseUrl = server.url();
        server.registerRobot(EGG, EGG_PWD);
        UserPrefs.getInstance().setLoginKey("");
        UserPrefs.getInstance().setUserInfo("");
        UserPrefs.saveObjectList(context, "robot_list", new java.util.ArrayList<>());
        BaseActivity.currentUser = null;
        // the saved programs outlive a test (UserPrefs keeps its first context): each starts with none
        for (String key : DanceEditActivity.danceCodes) {
            UserPrefs.getInstance().putValue(key, "");
        }
        for (String key : RoutePlanActivity.runCodeKeys) {
            UserPrefs.getInstance().putValue(key, "");
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        post("userctrl", "sendcheckcode", "{\"phone\":\"" + OWNER + "\"}");
        post("userctrl", "userreg", "{\"phone\":\"" + OWNER + "\",\"password\":\"" + PASSWORD
                + "\",\"nickname\":\"检验员甲\",\"checkcode\":\"" + server.smsCode(OWNER) + "\"}");
        String key = post("userctrl", "userlogin", "{\"phone\":\"" + OWNER + "\",\"password\":\"" + PASSWORD + "\"}")
                .getAsJsonObject("data").get("loginkey").getAsString();
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + key + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");

        LoginActivity form = start(LoginActivity.class, new Intent(context, LoginActivity.class));
        ((TextView) form.findViewById(R.id.et_login_username)).setText(OWNER);
        ((TextView) form.findViewById(R.id.et_psd)).setText(PASSWORD);
        click(button(form.getWindow().getDecorView(), "登录"));
        RobotsActivity robots = start(RobotsActivity.class, opened(form, RobotsActivity.class));
        ListView list = robots.findViewById(R.id.lv_datas);
        waitFor(() -> list.getCount() == 1);
        robot = (NRobotBean) list.getAdapter().getItem(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The button with the text. */
    static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Button button(Activity activity, String text) {
        return button(activity.getWindow().getDecorView(), text);
    }

    /** Taps the option with the text in the popup shown last. */
    static void pick(String option) {
        click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), option));
    }

    /** The text view with the text, in layout order. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A call as the app makes it, for what a test takes as given or checks; returns the decrypted reply. */
    JsonObject post(String controller, String action, String json) {
        FormBody body = new FormBody.Builder().add("action", DesUtils.encrypt(action)).add("data", DesUtils.encrypt(json)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + controller).post(body).build()).execute()) {
            return JsonParser.parseString(DesUtils.decrypt(response.body().string())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The same call with the app's login key. */
    JsonObject postAsApp(String controller, String action, String json) {
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        data.addProperty("loginkey", UserPrefs.getInstance().getLoginKey());
        return post(controller, action, data.toString());
    }

    /** The orders the chat user received through the chat stand-in, decrypted, as "type: order" lines. */
    static String orders(String hx) {
        StringBuilder all = new StringBuilder();
        for (EMMessage m : EMClient.getInstance().chatManager().getConversation(hx).getAllMessages()) {
            if (m.getBody() instanceof EMTextMessageBody && hx.equals(m.getTo())) {
                all.append(DesUtils.decrypt(m.getStringAttribute("OrderType", ""))).append(": ")
                        .append(DesUtils.decrypt(((EMTextMessageBody) m.getBody()).getMessage())).append('\n');
            }
        }
        return all.toString();
    }
}
