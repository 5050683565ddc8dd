/*
 * Runs the music account flow from start to end. The bind screen opens with its bind button off,
 * and its login button starts the music sign-in screen for a result. That screen asks for an SMS
 * code, swaps its request button for a countdown, refuses a wrong code and finishes on the right
 * one. Its result is handed back to the bind screen, which then shows the account id and, on bind,
 * sends an order to the robot through the chat client. No backend is started; the static idle and
 * lastOrder helpers are also used by GamesTest.
 */
package com.teldelio.user.content;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.iflytek.aiui.player.players.login.KuGouLoginActivity;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.KGBindActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.resources.StringIds;
import app.resources.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the music account. The robot's menu opens the bind screen; its login button opens the
 * music sign-in (SMS code with countdown, then login); the account comes back and is bound on the
 * robot by an order message. The screen opens as the app runs it: its native init library is the
 * stand-in of stubs/native.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicAccountTest {
    /**
     * The robot's chat name; it is passed to the bind screen and is the conversation lastOrder
     * reads.
     */
    static final String ROBOT_HX = "egg001hx";
    final Context context = RuntimeEnvironment.getApplication();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Recovers the code from the log lines tagged KGMusicSDK. The last line naming the phone wins,
     * and the code is the text after that line's last space; it returns null if no line names the
     * phone.
     */
    static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KGMusicSDK")) {
            if (item.msg.contains(phone)) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /**
     * Expects at least one message in the conversation. The last one is read, and its OrderType
     * attribute and body are both decrypted and joined as "type: body".
     */
    static String lastOrder(String hx) {
        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation(hx).getAllMessages();
        EMMessage last = messages.get(messages.size() - 1);
        return DesUtils.decrypt(last.getStringAttribute("OrderType", "")) + ": "
                + DesUtils.decrypt(((EMTextMessageBody) last.getBody()).getMessage());
    }

    @Test
    public void signInWithSmsCodeAndBindOnTheRobot() {
        // Clears any saved account id and token so the bind screen opens unbound; -1 is also the
        // default read back when the uid is checked below.
        UserPrefs.getInstance().saveInt("kguid", -1);
        UserPrefs.getInstance().putValue("kgtoken", "");
        KGBindActivity bind = Robolectric.buildActivity(KGBindActivity.class,
                new Intent(context, KGBindActivity.class).putExtra("username", ROBOT_HX)).setup().get();
        assertFalse(bind.findViewById(R.id.btn_bind).isEnabled());
        // The screen's receiver for the kgbind_kgunbind action must be registered as not exported.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, ScreenTestBase.receiverFlags(bind, "kgbind_kgunbind"));

        ScreenTestBase.click(bind.findViewById(R.id.btn_login));
        // The sign-in screen is started for a result, so its intent is taken from the for-result
        // queue and kept to hand the result back later.
        Intent opened = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(KuGouLoginActivity.class.getName(), opened.getComponent().getClassName());
        KuGouLoginActivity login = Robolectric.buildActivity(KuGouLoginActivity.class, opened).setup().get();

        ((EditText) login.findViewById(ViewIds.phone)).setText("13900000009");
        // Asking for a code must hide the request button and show the countdown text.
        ScreenTestBase.click(login.findViewById(ViewIds.req_sms_btn));
        idle();
        TextView countdown = login.findViewById(ViewIds.sms_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(View.GONE, login.findViewById(ViewIds.req_sms_btn).getVisibility());

        // A wrong code is refused and marks the code field.
        ((EditText) login.findViewById(ViewIds.sms_code)).setText("000000x");
        ScreenTestBase.click(login.findViewById(ViewIds.kugou_login));
        idle();
        assertEquals(login.getString(StringIds.error_invalid_sms_code), ((EditText) login.findViewById(ViewIds.sms_code)).getError().toString());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(ViewIds.sms_code)).setText(smsCode("13900000009"));
        // The code that smsCode read from the log is accepted, and login finishes the sign-in
        // screen.
        ScreenTestBase.click(login.findViewById(ViewIds.kugou_login));
        idle();
        assertTrue(login.isFinishing());
        // The two screens are built on their own, so the sign-in screen's result code and intent
        // are delivered to the bind screen by hand.
        shadowOf(bind).receiveResult(opened, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();

        Button bindButton = bind.findViewById(R.id.btn_bind);
        assertTrue(bindButton.isEnabled());
        // The expected order is built from the uid and token the sign-in saved, so the test holds
        // no fixed account values.
        int uid = UserPrefs.getInstance().getIntValue("kguid", -1);
        assertEquals(String.valueOf(uid), ((EditText) bind.findViewById(R.id.et_uid)).getText().toString());
        ScreenTestBase.click(bindButton);
        idle();
        String token = UserPrefs.getInstance().getValue("kgtoken");
        assertEquals("robot_order_aiui_music_identity: {\"type\":\"aiui\",\"kgoperate\":\"bind\",\"kguid\":\"" + uid
                + "\",\"kgtoken\":\"" + token + "\"}", lastOrder(ROBOT_HX));
    }
}
