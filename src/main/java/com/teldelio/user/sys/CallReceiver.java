package com.teldelio.user.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Answers the chat client's incoming-call broadcast by opening the call screen: a "video" call goes
 * through VideoCallTransActivity, which hands it to the video call screen, any other to the voice
 * one, with the caller under "username".
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String screen = "video".equals(intent.getStringExtra("type")) ? "VideoCallTransActivity" : "NVoiceCallActivity";
        context.startActivity(new Intent().setClassName(context, "com.teldelio.user.ui." + screen)
                .putExtra("username", from)
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
