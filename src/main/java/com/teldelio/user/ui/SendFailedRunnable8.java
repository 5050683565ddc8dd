/*
 * UI-thread step posted by GameCtrlOneSendCallback.onError; it shows a send-failed toast on that
 * callback's activity.
 */
package com.teldelio.user.ui;

class SendFailedRunnable8 implements Runnable {
  final GameCtrlOneSendCallback callback;

  SendFailedRunnable8(final GameCtrlOneSendCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.activity.showToastMessage("发送失败");
  }
}
