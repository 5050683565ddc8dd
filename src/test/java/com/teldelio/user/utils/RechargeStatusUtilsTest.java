/*
 * Checks that sendOrderWithChargeCheck holds an order back while the robot's last known charge
 * state is "1" until the user confirms a dialog, and sends it at once for any other state. The
 * state is read from NewMessageBroadcastReceiver's static chargeState field, and sent orders are
 * read back from the chat client's conversation with the robot and decrypted with DesUtils.
 */
package com.teldelio.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeStatusUtilsTest {

    private static List<EMMessage> sentTo(String robot) {
        // Everything sent to that robot's conversation so far, in the order it was sent.
        return EMClient.getInstance().chatManager().getConversation(robot).getAllMessages();
    }

    private static String order(EMMessage message) {
        return DesUtils.decrypt(((EMTextMessageBody) message.getBody()).getMessage());
    }

    @Test
    public void onTheDockAnOrderWaitsForTheUsersConfirmation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewMessageBroadcastReceiver.chargeState = "1";
        RechargeStatusUtils.sendOrderWithChargeCheck(activity, "x41q01y28z", "egg1", "robot_order_content");
        // Nothing is sent while the dialog is still open.
        assertTrue(sentTo("egg1").isEmpty());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ScreenTestBase.click(dialog.findViewById(R.id.positiveButton));
        // The send is checked only after the main looper runs any work the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sentTo("egg1").size());
        assertEquals("x41q01y28z", order(sentTo("egg1").get(0)));
        // The OrderType attribute is encrypted as well and carries the order type given to the
        // call.
        assertEquals("robot_order_content", DesUtils.decrypt(sentTo("egg1").get(0).getStringAttribute("OrderType", "")));
    }

    @Test
    public void offTheDockAnOrderGoesAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // States 0, 2, 3 and the empty string all count as off the dock, so each call sends
        // without a dialog.
        for (String state : new String[]{"0", "2", "3", ""}) {
            NewMessageBroadcastReceiver.chargeState = state;
            RechargeStatusUtils.sendOrderWithChargeCheck(activity, "stop-" + state, "egg2", "robot_order_game_info");
        }
        assertEquals(4, sentTo("egg2").size());
        // Index 1 is the second call, the one with state 2, which shows the messages keep their
        // sending order.
        assertEquals("stop-2", order(sentTo("egg2").get(1)));
        // Reset, since the static field would otherwise carry into later tests.
        NewMessageBroadcastReceiver.chargeState = "";
    }
}
