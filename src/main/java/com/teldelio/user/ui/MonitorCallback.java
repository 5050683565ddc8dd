/*
 * Handles the result of sending the monitoring message. On success it posts a
 * ClearAuthTextRunnable to the UI thread. On error it saves the EditText's current text under
 * MonitoringActivity.ALL_SCENE_KEY.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;

class MonitorCallback implements MessageSender.MessageSendListener {
    final MonitoringSendClickListener holder;

    MonitorCallback(MonitoringSendClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        // Posted through runOnUiThread, so the view work in ClearAuthTextRunnable runs on the UI
        // thread whichever thread reports success.
        holder.activity.runOnUiThread(new ClearAuthTextRunnable(this));
    }

    @Override
    public void onError(int code, String reason) {
        UserPrefs.getInstance().putValue(MonitoringActivity.ALL_SCENE_KEY, holder.editText.getText().toString());
    }
}
