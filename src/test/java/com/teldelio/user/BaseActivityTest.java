/*
 * Starts a RobotServer before each test and points ServerConfig.baseUrl at its url, so a
 * LoginActivity's postEncryptedMap goes to it over the network; the server is stopped after each
 * test. Each test posts through the screen, then idles the main looper with awaitReply until the
 * progress dialog is gone. It then checks what the callback recorded and which dialog or screen
 * followed. JUnit makes a new instance for each test, so result starts out null every time.
 */
package com.teldelio.user;

import android.app.Dialog;
import android.content.Intent;

import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.utils.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import server.RobotServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens' posts to the backend, as BaseActivity sends them and hands the replies on.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private RobotServer server;
    /**
     * A one-slot array lets the anonymous callback store its outcome for the assertions, as
     * "success <msg>" or "error <msg>".
     */
    private final String[] result = new String[1];

    private final BaseActivity.RequestCallback callback = new BaseActivity.RequestCallback() {
        @Override
        public void onSuccess(String data, String msg, String state) {
            result[0] = "success " + msg;
        }

        @Override
        public void onError(String msg) {
            result[0] = "error " + msg;
        }
    };

    @Before
    public void startBackend() throws Exception {
        server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Idles the main looper until the reply has been handled (the progress dialog goes), or 10 s have passed. */
    private void awaitReply(BaseActivity activity) throws InterruptedException {
        // Runs at most 200 rounds of 50 ms, which is the 10 s bound. The sleep gives the reply
        // time to arrive, and the idle runs whatever it posted to the main looper. If the dialog
        // never showed, the loop returns at once.
        for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idle();
        }
    }

    @Test
    public void loginNoLongerValidAsksToLogInAgainAndOpensTheLoginScreen() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("loginkey", "stale");
        screen.postEncryptedMap(true, true, "userctrl", "userlogout", params, callback);
        assertTrue(screen.progressDialog.isShowing());
        awaitReply(screen);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(screen.progressDialog.isShowing());
        // On this path neither onSuccess nor onError runs; only the dialog answers.
        assertEquals(null, result[0]);
        ScreenTestBase.click(dialog.findViewById(R.id.btn_sure));
        // The button's effect goes through the looper, so idling lets it finish the screen and
        // start LoginActivity before the checks.
        shadowOf(screen.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unreachableBackendReportsTheFailure() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The server is stopped before the post, so the request cannot connect and ends in onError
        // with the message asserted below.
        server.stop();
        screen.postEncryptedMap(true, false, "userctrl", "userlogin", new HashMap<String, String>(), callback);
        awaitReply(screen);
        assertEquals("error 请求失败，请稍后重试", result[0]);
        assertFalse(screen.progressDialog.isShowing());
    }
}
