/*
 * Turns incoming chat messages into app broadcasts and shows a toast for one command action. Each
 * normal message becomes its own broadcast carrying the message id and sender, and file messages
 * also carry their body. That body is also kept on the helper as shared state. Read, delivered and
 * recalled callbacks do nothing, and change callbacks are only logged.
 */
package com.teldelio.user.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;

import java.util.List;

 class HxMessageListener implements EMMessageListener {
    final ChatHelper owner;
    /**
     * Set to null in the constructor and not used by any method here.
     */
    private BroadcastReceiver receiver;
    HxMessageListener(  ChatHelper owner) {
        this.owner=owner;
        receiver = null;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for(EMMessage message : messages){
            LogUtils.debug("HXHelper",  "onMessageReceived id : " + message.getMsgId());
            // 获取到message以后，直接发送到广播出去
            String msgid = message.getMsgId();
            String from = message.getFrom();

            // Without a context on the helper, messages are only logged and never broadcast, so
            // nothing downstream learns of them.
            if(owner.context != null){
                Intent intent = new Intent();
                intent.putExtra("msgid", msgid);
                intent.putExtra("from", from);

                if(message.getType() == EMMessage.Type.FILE){
                    // Overwritten by each file message, so the helper's field holds only the
                    // latest file body received.
                    owner.fileMessageBody = (EMNormalFileMessageBody) message.getBody();
                    intent.putExtra("fileBody", owner.fileMessageBody);
                    LogUtils.error("HXHelper", "fileMessageBody---》"+ owner.fileMessageBody);
                }
                // Receivers match on this action and find the message id and sender under the
                // "msgid" and "from" keys.
                intent.setAction(NewMessageBroadcastReceiver.ACTION);

                owner.context.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for(EMMessage message : messages){
            LogUtils.debug("HXHelper", "receive command message");
            // Assumes every message in a command batch has a command body; any other body type
            // fails this cast.
            String action = ((EMCmdMessageBody) message.getBody()).action();
            if(action.equals("__Call_ReqP2P_ConferencePattern")){
                // The toast text comes from the em_apns_ext attribute, falling back to "conference
                // call" when the attribute is absent.
                String msgInfo = message.getStringAttribute("em_apns_ext", "conference call");
                Toast.makeText(owner.context, msgInfo, Toast.LENGTH_LONG).show();
            }
            LogUtils.debug("HXHelper", String.format("Command：action:%s,message:%s", action, message.toString()));
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
     LogUtils.debug("HXHelper", "change:");
        LogUtils.debug("HXHelper", "change:" + change);
    }
}
