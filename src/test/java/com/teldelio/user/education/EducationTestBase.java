package com.teldelio.user.education;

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
import com.teldelio.user.ui.CognitiveEnlightenActivity;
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
import java.io.UncheckedIOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the education tests share: the backend stand-in with a robot bound to its owner, the login
 * through the form, the robot as the robot list holds it, the robot's chat conversation, and
 * waiting for the backend's answers.
 */
abstract class EducationTestBase extends ScreenTestBase {
    static final String OWNER = "13700000001";
    static final String PASSWORD = "abcd1234";
    static final String EGG = "EGG300";
    static final String EGG_PWD = "egg12345";

    final Context context = RuntimeEnvironment.getApplication();
    RobotServer server;

    @Before
    public void startServer() {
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
        // the preferences outlive a test (UserPrefs keeps its first context): the enlightenment screen starts at its first lesson
        UserPrefs.getInstance().putValue("init_current_id", "");
        UserPrefs.getInstance().putValue("init_current_intro", "");
        Robolectric.setupContentProvider(PicassoProvider.class);
        post("userctrl", "sendcheckcode", "{\"phone\":\"" + OWNER + "\"}");
        post("userctrl", "userreg", "{\"phone\":\"" + OWNER + "\",\"password\":\"" + PASSWORD
                + "\",\"nickname\":\"爸爸\",\"checkcode\":\"" + server.smsCode(OWNER) + "\"}");
        String key = post("userctrl", "userlogin", "{\"phone\":\"" + OWNER + "\",\"password\":\"" + PASSWORD + "\"}")
                .getAsJsonObject("data").get("loginkey").getAsString();
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + key + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs the owner in through the form; returns the robot as the robot list holds it. */
    NRobotBean logInAndPickRobot() {
        LoginActivity form = start(LoginActivity.class, new Intent(context, LoginActivity.class));
        ((TextView) form.findViewById(R.id.et_login_username)).setText(OWNER);
        ((TextView) form.findViewById(R.id.et_psd)).setText(PASSWORD);
        click(button(form.getWindow().getDecorView(), "登录"));
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        RobotsActivity robots = start(RobotsActivity.class, shadowOf(form).getNextStartedActivity());
        ListView list = robots.findViewById(R.id.lv_datas);
        waitFor(() -> list.getCount() == 1);
        return (NRobotBean) list.getAdapter().getItem(0);
    }

    /** The button with the text. */
    static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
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

    /** The texts the list's rows show at the view id, in order. */
    static java.util.List<String> rows(ListView list, int id) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A call as the app makes it, for what a test takes as given; returns the decrypted reply. */
    JsonObject post(String controller, String action, String json) {
        FormBody body = new FormBody.Builder().add("action", DesUtils.encrypt(action)).add("data", DesUtils.encrypt(json)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + controller).post(body).build()).execute()) {
            return JsonParser.parseString(DesUtils.decrypt(response.body().string())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The enlightenment lessons the backend holds as begun by the robot (InitiationInfoBean list). */
    String history(String eggid) {
        return post("userctrlegg", "getHistoryClassification", "{\"loginkey\":\"" + UserPrefs.getInstance().getLoginKey()
                + "\",\"eggid\":\"" + eggid + "\"}").get("data").toString();
    }

    /** The enlightenment screen, as the robot detail screen's menu opens it (the call screens look for a headset). */
    CognitiveEnlightenActivity enlighten(NRobotBean robot) {
        shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.BLUETOOTH);
        return start(CognitiveEnlightenActivity.class, new Intent(context, CognitiveEnlightenActivity.class)
                .putExtra("username", robot.getHxusername()).putExtra("nickname", robot.getNickname())
                .putExtra("isComingCall", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The orders the robot received through the chat stand-in, decrypted, one a line. */
    static String orders(String robotHx) {
        StringBuilder all = new StringBuilder();
        for (EMMessage m : EMClient.getInstance().chatManager().getConversation(robotHx).getAllMessages()) {
            if (m.getBody() instanceof EMTextMessageBody && robotHx.equals(m.getTo())) {
                all.append(DesUtils.decrypt(m.getStringAttribute("OrderType", ""))).append(": ")
                        .append(DesUtils.decrypt(((EMTextMessageBody) m.getBody()).getMessage())).append('\n');
            }
        }
        return all.toString();
    }
}
