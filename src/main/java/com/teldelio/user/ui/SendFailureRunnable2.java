/*
 * Runnable that shows a "send failed" toast on the activity of the GameSpeculateCallback it holds.
 */
package com.teldelio.user.ui;

class SendFailureRunnable2 implements Runnable {
   final GameSpeculateCallback callback;

   SendFailureRunnable2(GameSpeculateCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.activity.showToastMessage("发送失败");
   }
}
