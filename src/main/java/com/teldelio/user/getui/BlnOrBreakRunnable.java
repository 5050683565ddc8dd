/*
 * Broadcast task that GetuiPushReceiver posts 500 ms after starting RobotsActivity, for messages
 * of types 10 and 11 whose state is not "1", sending the message's data, type and text within this
 * app's package.
 */
package com.teldelio.user.getui;

import android.content.Context;
import android.content.Intent;

class BlnOrBreakRunnable implements Runnable {
    final GetuiPushReceiver receiver;
    final Context context;

    BlnOrBreakRunnable(GetuiPushReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        // Reads receiver.gtMessage when run, not when constructed.
        context.sendBroadcast(new Intent("robot_user_bln_or_break_control")
                .setPackage(context.getPackageName())
                .putExtra("dkid", receiver.gtMessage.getData().toString())
                .putExtra("gt_type", receiver.gtMessage.getType())
                .putExtra("msg_bln_or_break", receiver.gtMessage.getMsg())
        );
    }
}
