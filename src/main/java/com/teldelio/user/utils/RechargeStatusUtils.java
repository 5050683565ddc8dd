package com.teldelio.user.utils;

import android.app.Activity;

import com.teldelio.user.sys.NewMessageBroadcastReceiver;

/**
 * Movement orders while the robot sits on its charging dock: the user confirms first, since the
 * robot leaves the dock.
 */
public class RechargeStatusUtils {

    /**
     * Charge state "1" is the dock ("0" not charging, "2" by cable, "3" full), as the robot last
     * reported it.
     */
    public static boolean isSeatCharging() {
        return "1".equals(NewMessageBroadcastReceiver.chargeState);
    }

    /**
     * Sends order to toName as orderType at once, or after the user confirms when the robot is
     * charging on its dock.
     */
    public static void sendOrderWithChargeCheck(Activity activity, String order, String toName, String orderType) {
        if (isSeatCharging()) {
            DialogUtils.showConfirmDialog(activity, "蛋壳正在充电桩上充电，确定要让它离开充电桩吗？",
                    new ChargeConfirmListener(order, toName, orderType));
        } else {
            MessageSender.sendOrderMessage(orderType, order, toName);
        }
    }
}
