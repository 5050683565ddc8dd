/*
 * Result listener for a MessageSender send started by a CognitiveSceneClickListener. On success it
 * posts an EmptyRunnable to that listener's activity UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class CognitiveSceneSendListener implements MessageSender.MessageSendListener {
    final CognitiveSceneClickListener owner;

    CognitiveSceneSendListener(CognitiveSceneClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onSuccess() {
        this.owner.activity.runOnUiThread(new EmptyRunnable(this));
    }

    /**
     * A failed send gets no UI reaction, and the code and message go unused.
     */
    public void onError(int code, String message) {
    }
}
