/*
 * Runnable that shows a "send failed" toast on the activity of the WifiCallback it holds.
 */
package com.teldelio.user.ui;

class ReplySendFailureRunnable implements Runnable {
   final WifiCallback callback;

   ReplySendFailureRunnable(WifiCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.activity.showToastMessage("发送失败");
   }
}
