/*
 * Receives the outcome of a MessageSender send started from a VideoItemClickListener. It posts
 * SendSuccessRunnable or SendFailedRunnable2 to that listener's activity with runOnUiThread,
 * without passing on the error code or text.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class RobotCommandCallback implements MessageSender.MessageSendListener {

    // 外部类的引用
    final VideoItemClickListener handler;

    RobotCommandCallback(VideoItemClickListener handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess() {

        handler.activity.runOnUiThread(new SendSuccessRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        handler.activity.runOnUiThread(new SendFailedRunnable2(this));
    }
}
