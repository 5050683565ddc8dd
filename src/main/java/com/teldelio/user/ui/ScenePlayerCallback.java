/*
 * Reports a message send's outcome on the UI thread: success posts SendSuccessRunnable4, and
 * failure posts RobotSendFailedRunnable without passing on the status or error.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class ScenePlayerCallback implements MessageSender.MessageSendListener {
   final ScenePlayerActivity activity;

   ScenePlayerCallback(ScenePlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess() {
      this.activity.runOnUiThread(new SendSuccessRunnable4(this));
   }

   @Override
   public void onError(int status, String error) {
      this.activity.runOnUiThread(new RobotSendFailedRunnable(this));
   }
}
