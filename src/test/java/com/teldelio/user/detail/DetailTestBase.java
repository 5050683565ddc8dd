package com.teldelio.user.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.PickerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the detail tests share: the backend stand-in with a robot bound to its owner, the login
 * through the form, the robot as the robot list holds it, the robot's chat conversation, and
 * waiting for the backend's answers.
 */
abstract class DetailTestBase extends ScreenTestBase {
    static final String OWNER = "13900000001";
    static final String PASSWORD = "abcd1234";
    static final String EGG = "EGG100";
    static final String EGG_PWD = "egg12345";

    final Context context = RuntimeEnvironment.getApplication();
    RobotServer server;

    @Before
    public void startServer() throws IOException {
        server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
        server.registerRobot(EGG, EGG_PWD);
        // the preferences outlive a test (UserPrefs keeps its first context): the detail screens' start empty
        for (String key : new String[]{"lightSwitch", "autoTalkSwitch", "disturbSwitch", "autocharge", "permission_type",
                "robot_voice", "robot_sleep_light_switch", "gtswitch", "gtType", "isFirstOpenMessage"}) {
            UserPrefs.getInstance().putValue(key, null);
        }
        UserPrefs.getInstance().setLoginKey("");
        UserPrefs.getInstance().setUserInfo("");
        UserPrefs.saveObjectList(context, "robot_list", new java.util.ArrayList<>());
        BaseActivity.currentUser = null;
        Robolectric.setupContentProvider(PicassoProvider.class);
        post("userctrl", "sendcheckcode", "{\"phone\":\"" + OWNER + "\"}");
        post("userctrl", "userreg", "{\"phone\":\"" + OWNER + "\",\"password\":\"" + PASSWORD
                + "\",\"nickname\":\"妈妈\",\"checkcode\":\"" + server.smsCode(OWNER) + "\"}");
        String key = post("userctrl", "userlogin", "{\"phone\":\"" + OWNER + "\",\"password\":\"" + PASSWORD + "\"}")
                .getAsJsonObject("data").get("loginkey").getAsString();
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + key + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
    }

    @After
    public void stopServer() {
        server.stop();
        // the robot's last battery report outlives the test (a robot on its dock makes later moves ask first)
        NewMessageBroadcastReceiver.chargeState = "";
        NewMessageBroadcastReceiver.electricityForS = "";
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

    /** Scrolls the picker to the value and lets it settle, as a finger does. */
    static void pick(PickerView picker, String value) {
        picker.setSelected(value);
        long t = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 100, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 110, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 110, 0));
        for (int i = 0; i < 30; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown text view with the text, in layout order. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** The orders the robot received through the chat stand-in, decrypted, as "type: order". */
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

    /** The robot replies as it does to an order: type and content encrypted. */
    static void robotSays(String robotHx, String orderType, String content) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(robotHx);
        message.addBody(new EMTextMessageBody(DesUtils.encrypt(content)));
        message.setAttribute("OrderType", DesUtils.encrypt(orderType));
        EMClient.getInstance().chatManager().receiveMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<EMMessage> conversation(String robotHx) {
        return EMClient.getInstance().chatManager().getConversation(robotHx).getAllMessages();
    }
}
