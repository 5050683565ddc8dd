package com.teldelio.user.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.squareup.picasso.PicassoProvider;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the content tests share: the backend stand-in with a user logged in (the app holds the
 * login key, the chat client is logged in), the robot the screens are opened for, waiting for answers, and the orders the robot
 * received through the chat stand-in.
 */
abstract class ContentTestBase {
    static final String PHONE = "13600000001";
    static final String PASSWORD = "abcd1234";
    static final String ROBOT_HX = "EGG600";

    final Context context = RuntimeEnvironment.getApplication();
    final NRobotBean robot = new NRobotBean();
    RobotServer server;

    @Before
    public void startServer() throws IOException {
        server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
        robot.setEggid(ROBOT_HX);
        server.registerRobot(ROBOT_HX, "egg12345");
        robot.setHxusername(ROBOT_HX);
        BaseActivity.currentUser = null;
        Robolectric.setupContentProvider(PicassoProvider.class);
        post("userctrl", "sendcheckcode", "{\"phone\":\"" + PHONE + "\"}");
        post("userctrl", "userreg", "{\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD
                + "\",\"nickname\":\"妈妈\",\"checkcode\":\"" + server.smsCode(PHONE) + "\"}");
        JsonObject user = post("userctrl", "userlogin", "{\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}").getAsJsonObject("data");
        UserPrefs.getInstance().setLoginKey(user.get("loginkey").getAsString());
        UserPrefs.getInstance().setHxName(user.get("hxusername").getAsString());
        ChatHelper.getInstance().loginUser(user.get("hxusername").getAsString(), user.get("hxpassword").getAsString());
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock going on, until the condition holds, for up to 15 s (the backend answers on other threads). */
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

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent of the screen that the activity opened last, which must be of the type. */
    static Intent opened(Activity from, Class<? extends Activity> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(View view) {
        ScreenTestBase.click(view);
    }

    /** Scrolls the list to the row at the position and taps it, as a finger does. */
    static void tap(ListView list, int position) {
        View row = ScreenTestBase.row(list, position);
        ScreenTestBase.assertTappable(row);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call as the app makes it; returns the decrypted reply. */
    JsonObject post(String controller, String action, String json) {
        FormBody body = new FormBody.Builder().add("action", DesUtils.encrypt(action)).add("data", DesUtils.encrypt(json)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + controller).post(body).build()).execute()) {
            return JsonParser.parseString(DesUtils.decrypt(response.body().string())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last order the robot received through the chat stand-in, decrypted, as "type: order". */
    static String lastOrder() {
        java.util.List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation(ROBOT_HX).getAllMessages();
        if (messages.isEmpty()) return null;
        EMMessage last = messages.get(messages.size() - 1);
        return DesUtils.decrypt(last.getStringAttribute("OrderType", "")) + ": "
                + DesUtils.decrypt(((EMTextMessageBody) last.getBody()).getMessage());
    }
}
