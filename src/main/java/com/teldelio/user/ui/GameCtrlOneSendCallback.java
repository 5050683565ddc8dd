/*
 * Relays a send result for GameCtrlOneActivity by posting SendSuccessRunnable9 or
 * SendFailedRunnable8 through runOnUiThread, so the follow-up runs on the main thread. The error
 * code and reason are dropped.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class GameCtrlOneSendCallback implements MessageSender.MessageSendListener {
  final GameCtrlOneActivity activity;

  GameCtrlOneSendCallback(final GameCtrlOneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    activity.runOnUiThread(new SendSuccessRunnable9(GameCtrlOneSendCallback.this));
  }

  @Override
  public void onError(final int code, final String reason) {
    activity.runOnUiThread(new SendFailedRunnable8(GameCtrlOneSendCallback.this));
  }
}
