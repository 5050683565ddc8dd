package com.teldelio.user.calls;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the call tests share: the backend stand-in with an account, the login through the form (which
 * signs the chat client in), the other side of a call through the call stand-in, and waiting for the
 * call thread and the main looper.
 */
abstract class CallsTestBase {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abcd1234";
    /** The robot's chat user: the other side of every call here. */
    static final String ROBOT = "EGG001";

    final Context context = ApplicationProvider.getApplicationContext();
    static ActivityController<? extends Activity> lastScreen;
    /** The last state the call's listeners were told of (on the main looper, after the state is set). */
    static volatile CallState told;
    private final EMCallStateChangeListener teller = (state, error) -> told = state;
    RobotServer server;

    @Before
    public void logIn() throws IOException {
        told = null;
        calls().addCallStateChangeListener(teller);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        // Granted on install, as the manifest asks for it (a normal permission).
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH);
        // The ringtones' sounds, as the media player knows them.
        for (int sound : new int[]{R.raw.em_incoming, R.raw.em_ring}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                    Uri.parse("android.resource://" + context.getPackageName() + "/" + sound)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
        UserPrefs.getInstance().setLoginKey("");
        UserPrefs.getInstance().setUserInfo("");
        BaseActivity.currentUser = null;
        post("sendcheckcode", "{\"phone\":\"" + PHONE + "\"}");
        post("userreg", "{\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD
                + "\",\"nickname\":\"\",\"checkcode\":\"" + server.smsCode(PHONE) + "\"}");
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        ((TextView) form.findViewById(R.id.et_login_username)).setText(PHONE);
        ((TextView) form.findViewById(R.id.et_psd)).setText(PASSWORD);
        ScreenTestBase.click(button(form.getWindow().getDecorView(), "登录"));
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(EMClient.getInstance().isLoggedInBefore());
    }

    @After
    public void stopServer() {
        calls().removeCallStateChangeListener(teller);
        server.stop();
    }

    private void post(String action, String json) throws IOException {
        FormBody body = new FormBody.Builder().add("action", DesUtils.encrypt(action)).add("data", DesUtils.encrypt(json)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/userctrl").post(body).build()).execute()) {
            response.body().string();
        }
    }

    /**
     * Runs the main looper, its clock 10 ms a step, until the condition holds, for up to 15 s (the
     * call manager is driven from the call thread, the screens close after a delay).
     */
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

    static EMCallManager calls() {
        return EMClient.getInstance().callManager();
    }

    /** The robot's part of the call: it rings, answers, drops or fails as the state says. */
    static void robot(CallState state, CallError error) {
        calls().setCallState(state, error);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The button with the text. */
    static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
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

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        lastScreen = screen;
        T activity = screen.get();
        // The window shows (the host leaves it hidden), so that the call timer ticks.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // The phone's proximity sensor reports "far" as soon as a screen listens to it.
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY)).setValues(new float[]{5}).build());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The host destroys the last screen started, once it has finished. */
    static void close() {
        lastScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        ScreenTestBase.click(activity.findViewById(id));
    }

    /** The call records kept in the robot's conversation. */
    static List<EMMessage> records() {
        return EMClient.getInstance().chatManager().getConversation(ROBOT).getAllMessages();
    }

    static String lastRecord() {
        List<EMMessage> records = records();
        return records.isEmpty() ? null : ((EMTextMessageBody) records.get(records.size() - 1).getBody()).getMessage();
    }
}
