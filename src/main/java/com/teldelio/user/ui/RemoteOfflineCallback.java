/*
 * Hyphenate send callback used by CallPushProvider. Whether the send fails or succeeds, it logs
 * the outcome and asks the provider to remove this message from the conversation with target.
 */
package com.teldelio.user.ui;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.teldelio.user.utils.LogUtils;

class RemoteOfflineCallback implements EMCallBack {
    final CallPushProvider owner;
    final EMMessage message;
    final String target;

    RemoteOfflineCallback(CallPushProvider owner, EMMessage message, String target) {
        this.owner = owner;
        this.message = message;
        this.target = target;
    }

    public void onError(int code, String error) {
        LogUtils.debug(CallActivity.TAG, "onRemoteOffline Error");
        owner.removeConversationMessage(message, target);
    }

    /**
     * Progress updates are ignored; only the final outcome leads to the removal.
     */
    public void onProgress(int progress, String status) {
    }

    public void onSuccess() {
        LogUtils.debug(CallActivity.TAG, "onRemoteOffline success");
        owner.removeConversationMessage(message, target);
    }
}
