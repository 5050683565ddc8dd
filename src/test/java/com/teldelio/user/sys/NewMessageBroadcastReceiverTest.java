/*
 * Checks that a text reply from a robot, fed into the chat client as an incoming message, comes
 * out as a broadcast whose action is the decrypted order type, with the decrypted content and the
 * sender as extras. It also checks that electricity replies fill the receiver's static fields.
 * Each test builds a message with robotReplies, lets the main looper run, and reads the last
 * broadcast Robolectric recorded. The static fields live across tests, so clearState blanks them
 * before each one.
 */
package com.teldelio.user.sys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.utils.DesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Robot replies reach the chat client; the app (ChatHelper's listener and this receiver, as
 * UserApplication registers them) turns each into a broadcast for the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessageBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearState() {
        // The receiver's fields are static and outlive a test, so a value left by an earlier
        // electricity reply would break the first test's check that electricity stays empty.
        NewMessageBroadcastReceiver.electricity = "";
        NewMessageBroadcastReceiver.electricityForS = "";
        NewMessageBroadcastReceiver.chargeState = "";
        NewMessageBroadcastReceiver.remainMinutes = "";
    }

    /** The robot "egg1" replies as MessageSender sends orders: type and content encrypted. */
    private Intent robotReplies(String orderType, String content) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("egg1");
        // Body and OrderType attribute both go through DesUtils.encrypt, and the assertions expect
        // them back in plain text on the broadcast.
        message.addBody(new EMTextMessageBody(DesUtils.encrypt(content)));
        message.setAttribute("OrderType", DesUtils.encrypt(orderType));
        EMClient.getInstance().chatManager().receiveMessage(message);
        // Idling the main looper runs any work the listener or receiver queued there before the
        // recorded broadcasts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the most recent broadcast is returned, so broadcasts from earlier replies in the
        // same test do not interfere.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void aReplyIsBroadcastUnderItsOrderType() {
        // Before any reply, checks that the receiver for ACTION was registered as not exported,
        // going by the flags ScreenTestBase reports.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, ScreenTestBase.receiverFlags(app, NewMessageBroadcastReceiver.ACTION));
        Intent intent = robotReplies("volume_brightness", "{\"data\":{\"volume\":\"7\"}}");
        assertEquals("volume_brightness", intent.getAction());
        assertEquals("{\"data\":{\"volume\":\"7\"}}", intent.getStringExtra("content"));
        assertEquals("egg1", intent.getStringExtra("from"));
        // A reply of another order type leaves the electricity field as clearState set it.
        assertEquals("", NewMessageBroadcastReceiver.electricity);
    }

    @Test
    public void electricityRepliesAreKeptForLaterScreens() {
        // The dash-separated parts land in order: 85 in electricity and electricityForS, 1 in
        // chargeState, 120 in remainMinutes.
        Intent intent = robotReplies("robot_order_electricity_info", "85-1-120");
        assertEquals("85-1-120", intent.getStringExtra("content"));
        assertEquals("85", NewMessageBroadcastReceiver.electricity);
        assertEquals("85", NewMessageBroadcastReceiver.electricityForS);
        assertEquals("1", NewMessageBroadcastReceiver.chargeState);
        assertEquals("120", NewMessageBroadcastReceiver.remainMinutes);

        // A shorter reply with a non-numeric first part still overwrites electricity and
        // chargeState, while electricityForS and remainMinutes keep 85 and 120 from the reply
        // before.
        robotReplies("robot_order_electricity_info", "x-0");
        assertEquals("x", NewMessageBroadcastReceiver.electricity);
        assertEquals("85", NewMessageBroadcastReceiver.electricityForS);
        assertEquals("0", NewMessageBroadcastReceiver.chargeState);
        assertEquals("120", NewMessageBroadcastReceiver.remainMinutes);
    }
}
