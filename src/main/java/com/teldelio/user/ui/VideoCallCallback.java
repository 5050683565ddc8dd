/*
 * Reports a message send from NVideoCallActivity by posting a success or failure toast runnable to
 * the UI thread; the error code and message are not passed on.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class VideoCallCallback implements MessageSender.MessageSendListener {

  final NVideoCallActivity activity;

  VideoCallCallback(NVideoCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    activity.runOnUiThread(new SendSuccessToast(this));
  }

  @Override
  public void onError(int errorCode, String message) {
    activity.runOnUiThread(new SendFailedToastRunnable(this));
  }
}
