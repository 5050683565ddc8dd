package com.teldelio.user.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Answers the chat client's incoming-call broadcast by opening the call screen: the video one
 * for a "video" call, the voice one otherwise, with the caller under "username".
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String screen = "video".equals(intent.getStringExtra("type")) ? "NVideoCallActivity" : "NVoiceCallActivity";
        context.startActivity(new Intent().setClassName(context, "com.teldelio.user.ui." + screen)
                .putExtra("username", from)
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
