// Stand-in for the chat SDK's chat manager: keeps each peer's conversation in memory. Sending stores the
// message in the peer's conversation and succeeds while a user is signed in; there is no server to deliver it.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The conversation with the given peer; an empty one is made when there is none. */
    public synchronized EMConversation getConversation(String peer) {
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    /** Conversations live in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void saveMessage(EMMessage message) {
        getConversation(message.peer()).add(message);
    }

    /** The callback is read when the result arrives, so it may be set just after this call. */
    public void sendMessage(EMMessage message) {
        saveMessage(message);
        boolean sent = client.isLoggedInBefore();
        message.setStatus(sent ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        EMClient.post(() -> {
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback == null) {
                return;
            }
            if (sent) {
                callback.onSuccess();
            } else {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    /** The server's part: a message from a peer reaches the signed-in user. */
    public void receiveMessage(EMMessage message) {
        saveMessage(message);
        List<EMMessage> list = Collections.singletonList(message);
        EMClient.post(() -> {
            for (EMMessageListener l : messageListeners) {
                if (message.getType() == EMMessage.Type.CMD) {
                    l.onCmdMessageReceived(list);
                } else {
                    l.onMessageReceived(list);
                }
            }
        });
    }
}
