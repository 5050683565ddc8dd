/*
 * Runnable that shows a "send failed" toast on the activity reached through the TaskSendCallback's
 * host and that host's owner.
 */
package com.teldelio.user.ui;

class TaskSendFailureRunnable implements Runnable {
   final TaskSendCallback callback;

   TaskSendFailureRunnable(TaskSendCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.host.owner.activity.showToastMessage("发送失败");
   }
}
