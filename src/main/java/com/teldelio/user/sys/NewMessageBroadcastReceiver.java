package com.teldelio.user.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.LogUtils;

/**
 * Turns a robot's reply into a broadcast for the screens. HxMessageListener announces each chat
 * message by id; a text message carries its order type in the "OrderType" attribute and its
 * content in the body, both encrypted with DesUtils as MessageSender sends them. The screens get
 * an intent whose action is the order type, with the content under "content" (and under "order",
 * "state" and "robot_login", the names some of them read it by) and the robot under "from".
 * Electricity replies ("percent-chargeState-minutes", e.g. "85-1-120") are kept in the fields
 * below for the screens that open later.
 */
public class NewMessageBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "opearchina.com.sys.NewMessageBroadcastReceiver";
    static final String ELECTRICITY_ORDER = "robot_order_electricity_info";

    /** Battery percent as the robot sent it. */
    public static String electricity = "";
    public static String powerValue = "";
    /** Battery percent, set only when it is a whole number. */
    public static String electricityForS = "";
    /** "0" not charging, "1" on the dock, "2" by cable, "3" full. */
    public static String chargeState = "";
    /** Minutes of use left. */
    public static String remainMinutes = "";
    /** Hardware id of the robot in use; nothing reports it yet. */
    public static String hardwareId = "";
    public static String currentHid = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        EMMessage message = findMessage(from, intent.getStringExtra("msgid"));
        if (message == null || !(message.getBody() instanceof EMTextMessageBody)) {
            return;
        }
        String orderType = DesUtils.decrypt(message.getStringAttribute("OrderType", ""));
        String content = DesUtils.decrypt(((EMTextMessageBody) message.getBody()).getMessage());
        LogUtils.error("NewMessageBroadcastReceiver", from + " ---> " + orderType + ": " + content);
        if (TextUtils.isEmpty(orderType)) {
            return;
        }
        if (ELECTRICITY_ORDER.equals(orderType)) {
            keepElectricity(content);
        }
        context.sendBroadcast(new Intent(orderType)
                .setPackage(context.getPackageName())
                .putExtra("from", from)
                .putExtra("content", content)
                .putExtra("order", content)
                .putExtra("state", content)
                .putExtra("robot_login", content));
    }

    static EMMessage findMessage(String from, String msgid) {
        if (from == null || msgid == null) {
            return null;
        }
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation(from).getAllMessages()) {
            if (msgid.equals(message.getMsgId())) {
                return message;
            }
        }
        return null;
    }

    /**
     * A part that is missing leaves its field as it was.
     */
    static void keepElectricity(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String[] parts = content.split("-");
        electricity = parts[0];
        powerValue = parts[0];
        try {
            electricityForS = String.valueOf(Integer.parseInt(parts[0]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (parts.length > 1) {
            chargeState = parts[1];
        }
        if (parts.length > 2) {
            remainMinutes = parts[2];
        }
    }
}
