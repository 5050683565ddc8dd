/*
 * Runnable that shows a "send succeeded" toast on the activity of the WifiCallback it holds.
 */
package com.teldelio.user.ui;

class ReplySendSuccessRunnable implements Runnable {
   final WifiCallback callback;

   ReplySendSuccessRunnable(WifiCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.activity.showToastMessage("发送成功");
   }
}
