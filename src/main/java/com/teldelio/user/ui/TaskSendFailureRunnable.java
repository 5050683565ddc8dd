package com.teldelio.user.ui;

class TaskSendFailureRunnable implements Runnable {
   final AuCallback callback;

   TaskSendFailureRunnable(AuCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.outer.parent.activity.showToastMessage("发送失败");
   }
}
