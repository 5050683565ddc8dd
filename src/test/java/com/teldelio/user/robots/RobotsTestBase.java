package com.teldelio.user.robots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.squareup.picasso.PicassoProvider;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the robots tests share: the backend stand-in with a registered robot, users on it, the login
 * through the form (the camera allowed), the robot's chat conversation and waiting for the backend's answers.
 */
abstract class RobotsTestBase extends ScreenTestBase {
    static final String OWNER = "13800000001";
    static final String MEMBER = "13800000002";
    static final String PASSWORD = "abcd1234";
    static final String EGG = "EGG001";
    static final String EGG_PWD = "egg12345";

    final Context context = RuntimeEnvironment.getApplication();
    RobotServer server;

    @Before
    public void startServer() throws IOException {
        server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
        server.registerRobot(EGG, EGG_PWD);
        UserPrefs.getInstance().setLoginKey("");
        UserPrefs.getInstance().setUserInfo("");
        UserPrefs.saveObjectList(context, "robot_list", new java.util.ArrayList<>());
        BaseActivity.currentUser = null;
        Robolectric.setupContentProvider(PicassoProvider.class);
        // the camera allowed, so that the robot list, which asks for it on opening, opens no request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        register(OWNER);
        register(MEMBER);
    }

    @After
    public void stopServer() {
        server.stop();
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

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown button with the text. */
    static android.widget.Button button(View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (android.widget.Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Makes the account on the stand-in as the registration screen does. */
    void register(String phone) throws IOException {
        post("userctrl", "sendcheckcode", "{\"phone\":\"" + phone + "\"}");
        post("userctrl", "userreg", "{\"phone\":\"" + phone + "\",\"password\":\"" + PASSWORD
                + "\",\"nickname\":\"\",\"checkcode\":\"" + server.smsCode(phone) + "\"}");
    }

    /** A call as the app makes it, for what a test takes as given; returns the decrypted reply. */
    JsonObject post(String controller, String action, String json) throws IOException {
        FormBody body = new FormBody.Builder().add("action", DesUtils.encrypt(action)).add("data", DesUtils.encrypt(json)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + controller).post(body).build()).execute()) {
            return JsonParser.parseString(DesUtils.decrypt(response.body().string())).getAsJsonObject();
        }
    }

    /** The login key of a user logged in over the protocol (another phone than the app's). */
    String loginKey(String phone) throws IOException {
        return post("userctrl", "userlogin", "{\"phone\":\"" + phone + "\",\"password\":\"" + PASSWORD + "\"}")
                .getAsJsonObject("data").get("loginkey").getAsString();
    }

    /** The owner binds the robot; the member binds with the bind password and the owner accepts. */
    void ownerAndMember() throws Exception {
        String owner = loginKey(OWNER);
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + owner + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
        post("userctrlegg", "setbindpwd", "{\"loginkey\":\"" + owner + "\",\"eggid\":\"" + EGG + "\",\"pwd\":\"8888\",\"pwddate\":\"0\"}");
        post("userctrlegg", "bindegg", "{\"loginkey\":\"" + loginKey(MEMBER) + "\",\"eggid\":\"" + EGG + "\",\"pwd\":\"8888\"}");
        // the owner accepts it (robot 1, the member is the second user: 10002), over the plain protocol
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("action", "dealBandRequest")
                .add("data", "{\"loginkey\":\"" + owner + "\",\"robotId\":\"1\",\"userId\":\"10002\",\"bandResult\":\"1\"}").build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/").post(body).build()).execute().close();
    }

    /** Logs in through the form; returns the robot list it opens. */
    RobotsActivity logIn(String phone) {
        UserPrefs.getInstance().setLoginKey("");
        LoginActivity form = start(LoginActivity.class, new Intent(context, LoginActivity.class));
        type(form, R.id.et_login_username, phone);
        type(form, R.id.et_psd, PASSWORD);
        click(button(form.getWindow().getDecorView(), "登录"));
        return next(form, RobotsActivity.class);
    }

    /** Connects the device to the Wi-Fi network of the name. */
    void connectWifi(String ssid) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The text of the QR code at the URL (an image the backend drew). */
    static String decodeQr(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(response.body().byteStream());
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
            return new com.google.zxing.qrcode.QRCodeReader().decode(bitmap,
                    java.util.Map.of(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
        }
    }

    /** The robot sends an order message to the app through the chat stand-in. */
    static void robotSays(String robotHx, String orderType, String content) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(robotHx);
        message.addBody(new EMTextMessageBody(DesUtils.encrypt(content)));
        message.setAttribute("OrderType", DesUtils.encrypt(orderType));
        EMClient.getInstance().chatManager().receiveMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The robot as the robot list of a logged-in user holds it (after its first load). */
    static com.teldelio.user.domain.NRobotBean listedRobot(RobotsActivity robots) {
        android.widget.ListView list = robots.findViewById(R.id.lv_datas);
        waitFor(() -> list.getCount() > 0);
        return (com.teldelio.user.domain.NRobotBean) list.getItemAtPosition(0);
    }

    /** Selects the listed robot and builds the detail screen that it opens. */
    static com.teldelio.user.ui.NRobotDetailActivity detail(RobotsActivity robots) {
        android.widget.ListView list = robots.findViewById(R.id.lv_datas);
        waitFor(() -> list.getCount() > 0);
        shadowOf(robots).clearNextStartedActivities();
        click(list.getChildAt(0).findViewById(R.id.rly_bg));
        return next(robots, com.teldelio.user.ui.NRobotDetailActivity.class);
    }

    /** Taps a view that shakes before it acts: runs its animation out. */
    static void tapShaking(View view) {
        click(view);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The orders the robot received through the chat stand-in, decrypted: "type: order". */
    static String lastOrder(String robotHx) {
        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation(robotHx).getAllMessages();
        if (messages.isEmpty()) {
            return null;
        }
        EMMessage last = messages.get(messages.size() - 1);
        return DesUtils.decrypt(last.getStringAttribute("OrderType", "")) + ": "
                + DesUtils.decrypt(((EMTextMessageBody) last.getBody()).getMessage());
    }
}
