/*
 * Broadcast task that GetuiPushReceiver posts 500 ms after starting RobotsActivity, for state "1"
 * messages of types 0, 1, 4, 5 and 7, sending the message type, text and data with isForce set to
 * "true".
 */
package com.teldelio.user.getui;

import android.content.Context;
import android.content.Intent;

class ForceControlRunnable implements Runnable {
    final GetuiPushReceiver receiver;
    final Context context;

    ForceControlRunnable(GetuiPushReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        // All message fields come from receiver.gtMessage at run time.
        context.sendBroadcast(new Intent("robot_admin_force_control_gt")
                .setPackage(context.getPackageName())
                .putExtra("isForce", "true")
                .putExtra("gt_type", receiver.gtMessage.getType())
                .putExtra("gt_msg", receiver.gtMessage.getMsg())
                .putExtra("gt_data", receiver.gtMessage.getData().toString())
        );
    }
}
