/*
 * Send listener that, on success, posts a NoopRunnable to the UI thread of the click listener's
 * activity; errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SoundCallback implements MessageSender.MessageSendListener{

  final CognitiveEnlightenClickListener outer;

  SoundCallback(CognitiveEnlightenClickListener outer) {
    this.outer = outer;

  }

  @Override
  public void onSuccess() {
    outer.activity.runOnUiThread(new NoopRunnable(this));
  }

  @Override
  public void onError(int code, String error) {
  }
}
