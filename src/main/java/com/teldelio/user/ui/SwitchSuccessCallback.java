/*
 * Message-send listener for SwitchOpenActivity. It shows a success toast and ignores errors.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SwitchSuccessCallback implements MessageSender.MessageSendListener {
  final SwitchOpenActivity handler;

  SwitchSuccessCallback(SwitchOpenActivity handler) {
    this.handler = handler;
  }

  public void onError(int code, String message) {
  }

  public void onSuccess() {
    // The toast is posted through runOnUiThread so it reaches the UI thread even when onSuccess is
    // called from another thread.
    this.handler.runOnUiThread(() -> this.handler.showToastMessage("设置成功"));
  }
}
