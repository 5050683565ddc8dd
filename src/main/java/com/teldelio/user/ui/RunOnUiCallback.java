/*
 * Send listener that, on success, hands a DelayedRefreshRunnable built from itself to the
 * activity's runOnUiThread. Send errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class RunOnUiCallback implements MessageSender.MessageSendListener {
   final WakeCallback callback;

   RunOnUiCallback(WakeCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onError(int code, String message) {
   }

   @Override
   public void onSuccess() {
      this.callback.activity.runOnUiThread(new DelayedRefreshRunnable(this));
   }
}
