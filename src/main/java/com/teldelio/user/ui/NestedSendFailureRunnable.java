/*
 * Runnable that shows a "send failed" toast on the activity reached through the ClassifyCallback's
 * host.
 */
package com.teldelio.user.ui;

class NestedSendFailureRunnable implements Runnable {
   final ClassifyCallback callback;

   NestedSendFailureRunnable(ClassifyCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.host.activity.showToastMessage("发送失败");
   }
}
