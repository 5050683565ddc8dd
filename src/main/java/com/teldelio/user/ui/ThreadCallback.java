/*
 * Forwards the send result of a track item click to the album screen's UI thread. Success posts
 * SendSuccessRunnable5 and error posts SendFailureTask; the error code and reason are not passed
 * on.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class ThreadCallback implements MessageSender.MessageSendListener {
    final AlbumTrackItemClickListener owner;

    ThreadCallback(AlbumTrackItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // 切到主线程更新UI
        owner.activity.runOnUiThread(new SendSuccessRunnable5(this));
    }

    @Override
    public void onError(int code, String reason) {

        owner.activity.runOnUiThread(new SendFailureTask(this));
    }
}
