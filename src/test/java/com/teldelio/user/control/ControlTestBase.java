package com.teldelio.user.control;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.QuickLanguageActivity;
import com.teldelio.user.ui.RobotDetailActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the control tests share: the backend stand-in with a robot and an account, the login
 * through the form (which signs the chat client in), the control screens started by the Intent
 * their callers build (or from the robot's detail screen, picked in the robot list), and the
 * orders that reach the robot's chat conversation.
 */
abstract class ControlTestBase {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abcd1234";

    final Context context = ApplicationProvider.getApplicationContext();
    RobotServer server;
    /** The robot's chat user, which the screens get as the "username" extra. */
    String robot;
    /** The login form, which has opened the robot list. */
    LoginActivity form;

    @Before
    public void logIn() throws IOException {
        // The call screens listen to Bluetooth headsets.
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH);
        server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
        robot = server.registerRobot("EGG001", "egg12345");
        UserPrefs.getInstance().setLoginKey("");
        UserPrefs.getInstance().setUserInfo("");
        // the robot list saved by an earlier test's login (the preferences outlive a test) would show before this one's
        UserPrefs.saveObjectList(context, "robot_list", new ArrayList<>());
        BaseActivity.currentUser = null;
        forgetQuickPhrases();
        NRobotDetailActivity.lastState = "";
        NewMessageBroadcastReceiver.chargeState = ""; // a robot on its dock, from an earlier test, refuses moves
        post("userctrl", "sendcheckcode", "{\"phone\":\"" + PHONE + "\"}");
        post("userctrl", "userreg", "{\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD
                + "\",\"nickname\":\"\",\"checkcode\":\"" + server.smsCode(PHONE) + "\"}");
        form = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        ((TextView) form.findViewById(R.id.et_login_username)).setText(PHONE);
        ((TextView) form.findViewById(R.id.et_psd)).setText(PASSWORD);
        click(button(form.getWindow().getDecorView(), "登录"));
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(EMClient.getInstance().isLoggedInBefore());
    }

    /** The quick phrase screen keeps its phrases in static fields, which outlive a test's app. */
    private static void forgetQuickPhrases() {
        try {
            for (String name : new String[] {"quickLanguageMap", "showList"}) {
                Field field = QuickLanguageActivity.class.getDeclaredField(name);
                field.setAccessible(true);
                Object phrases = field.get(null);
                if (phrases instanceof Map) {
                    ((Map<?, ?>) phrases).clear();
                } else {
                    ((List<?>) phrases).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void post(String controller, String action, String json) throws IOException {
        FormBody body = new FormBody.Builder().add("action", DesUtils.encrypt(action)).add("data", DesUtils.encrypt(json)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + controller).post(body).build()).execute()) {
            response.body().string();
        }
    }

    /**
     * The robot bound to the account (by its code and password) and picked in the robot list that
     * the login opened: the robot's detail screen, with camera and microphone allowed.
     */
    NRobotDetailActivity openDetail() throws IOException {
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + UserPrefs.getInstance().getLoginKey()
                + "\",\"eggid\":\"EGG001\",\"phone\":\"egg12345\"}");
        RobotsActivity robots = Robolectric.buildActivity(RobotsActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ListView list = robots.findViewById(R.id.lv_datas);
        waitFor(() -> list.getCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.rly_bg));
        waitFor(() -> shadowOf(robots).peekNextStartedActivity() != null);
        NRobotDetailActivity detail = Robolectric.buildActivity(NRobotDetailActivity.class, shadowOf(robots).getNextStartedActivity()).setup().get();
        idle();
        return detail;
    }

    /** The detail hub's menu entry "旧版详情" opens the older hub with the robot. */
    RobotDetailActivity olderHub() throws IOException {
        return ScreenTestBase.olderHub(openDetail());
    }

    /** Runs the main looper until the condition holds, for up to 15 s (the backend answers on other threads). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen as its caller opens it, with the robot's chat user as "username". */
    <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(context, type).putExtra("username", robot)).setup().get();
        idle();
        return activity;
    }

    static void click(View view) {
        ScreenTestBase.click(view);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The shown text view with the text, in layout order. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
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

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The robot sends a message as it does: type and content encrypted. */
    void robotSays(String orderType, String content) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(robot);
        message.addBody(new EMTextMessageBody(DesUtils.encrypt(content)));
        message.setAttribute("OrderType", DesUtils.encrypt(orderType));
        EMClient.getInstance().chatManager().receiveMessage(message);
        idle();
    }

    /** Everything in the robot's conversation: orders and the records of calls. */
    List<EMMessage> messages() {
        return EMClient.getInstance().chatManager().getConversation(robot).getAllMessages();
    }

    /** The orders the robot has received through the chat stand-in, decrypted: "type: order". */
    List<String> orders() {
        List<String> orders = new ArrayList<>();
        for (EMMessage m : messages()) {
            if (m.getStringAttribute("OrderType", "").isEmpty() || !robot.equals(m.getTo())) {
                continue; // a call record, or the robot's own message
            }
            orders.add(DesUtils.decrypt(m.getStringAttribute("OrderType", "")) + ": "
                    + DesUtils.decrypt(((EMTextMessageBody) m.getBody()).getMessage()));
        }
        return orders;
    }
}
