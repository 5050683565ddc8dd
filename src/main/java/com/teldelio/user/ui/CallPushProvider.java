/*
 * Reacts to the call peer being offline by sending them a text message that forces a push
 * notification. The message carries a custom push title and text, and a flag saying whether the
 * activity's call is a voice call. It is sent with a RemoteOfflineCallback that holds this
 * provider, the message and the user id. removeConversationMessage deletes a message from the
 * conversation found by that message's recipient.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.teldelio.user.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对方离线时发送一条未接来电的消息提醒
 */
class CallPushProvider implements EMCallManager.EMCallPushProvider {
    /**
     * Call screen whose callType decides the is_voice_call flag on the push message.
     */
    final CallActivity activity;

    CallPushProvider(CallActivity activity) {
        this.activity = activity;
    }

    /**
     * Finds the conversation by the message's recipient, then removes the message from it by its
     * id.
     */
    void removeConversationMessage(EMMessage message, String conversationId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
        conversation.removeMessage(message.getMsgId());
    }

    @Override
    public void onRemoteOffline(String userId) {
        LogUtils.debug(CallActivity.TAG, "onRemoteOffline, to:" + userId);
        EMMessage message = EMMessage.createTxtSendMessage("您有一个未接的电话", userId);
        message.setAttribute("em_force_notification", "true");
        JSONObject extraInfo = new JSONObject();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
        LogUtils.error("TAG","获取到的对方的----->"+message.getTo() );
        try {
            // 设置自定义的推送内容
            extraInfo.put("em_push_title", message.getFrom() + "：" + "您有一个未接的视频电话");
            extraInfo.put("extern", "您好，您有一个未接的视频电话");
            LogUtils.error(CallActivity.TAG,"调用提示一个未接的视频电话");
            // The JSON object is attached under em_apns_ext, so the push carries this custom title
            // and text.
            message.setAttribute("em_apns_ext", extraInfo);

            // 是否为语音来电
            message.setAttribute("is_voice_call", activity.callType == 0);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Set before sendMessage so the callback is in place when the send result comes back.
        message.setMessageStatusCallback(new RemoteOfflineCallback(this, message, userId));

        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
