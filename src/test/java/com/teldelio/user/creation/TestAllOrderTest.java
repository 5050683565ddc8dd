package com.teldelio.user.creation;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.TestAllOrderActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RobotServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The command test screen, after logging in through the form: a typed command and a tapped
 * preset both reach the robot's chat conversation as "robot_order_content".
 */
@RunWith(RobolectricTestRunner.class)
public class TestAllOrderTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private RobotServer server;
    private String robot;

    @Before
    public void logIn() throws Exception {
        server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
        robot = server.registerRobot("EGG001", "egg12345");
        UserPrefs.getInstance().setLoginKey("");
        BaseActivity.currentUser = null;
        post("sendcheckcode", "{\"phone\":\"13800000001\"}");
        post("userreg", "{\"phone\":\"13800000001\",\"password\":\"abcd1234\",\"nickname\":\"\",\"checkcode\":\""
                + server.smsCode("13800000001") + "\"}");
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        ((TextView) form.findViewById(R.id.et_login_username)).setText("13800000001");
        ((TextView) form.findViewById(R.id.et_psd)).setText("abcd1234");
        button(form.getWindow().getDecorView(), "登录").performClick();
        for (int i = 0; i < 500 && shadowOf(form).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(EMClient.getInstance().isLoggedInBefore());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sendsTypedAndPresetCommandsToTheRobot() {
        NRobotBean bean = new NRobotBean();
        bean.setHxusername(robot);
        TestAllOrderActivity screen = Robolectric.buildActivity(TestAllOrderActivity.class,
                new Intent(context, TestAllOrderActivity.class).putExtra("robot_obj", bean)).setup().get();
        ((EditText) screen.findViewById(R.id.et_input_order)).setText("x43m01y25z");
        screen.findViewById(R.id.btn_send_order).performClick();
        ListView list = screen.findViewById(R.id.lv_test_order);
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("robot_order_content: x43m01y25z", "robot_order_content: x40m02y24z"), orders());
    }

    private List<String> orders() {
        List<String> orders = new ArrayList<>();
        for (EMMessage m : EMClient.getInstance().chatManager().getConversation(robot).getAllMessages()) {
            orders.add(DesUtils.decrypt(m.getStringAttribute("OrderType", "")) + ": "
                    + DesUtils.decrypt(((EMTextMessageBody) m.getBody()).getMessage()));
        }
        return orders;
    }

    private void post(String action, String json) throws Exception {
        FormBody body = new FormBody.Builder().add("action", DesUtils.encrypt(action)).add("data", DesUtils.encrypt(json)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/userctrl").post(body).build()).execute()) {
            response.body().string();
        }
    }

    private static Button button(View view, String text) {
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
}
