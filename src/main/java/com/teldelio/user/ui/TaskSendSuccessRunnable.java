/*
 * Runnable that shows a "send succeeded" toast on the activity reached through the
 * TaskSendCallback's host and that host's owner.
 */
package com.teldelio.user.ui;

class TaskSendSuccessRunnable implements Runnable {
   final TaskSendCallback callback;

   TaskSendSuccessRunnable(TaskSendCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.host.owner.activity.showToastMessage("发送成功");
   }
}
