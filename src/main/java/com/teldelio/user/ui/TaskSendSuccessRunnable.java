package com.teldelio.user.ui;

class TaskSendSuccessRunnable implements Runnable {
   final AuCallback callback;

   TaskSendSuccessRunnable(AuCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.outer.parent.activity.showToastMessage("发送成功");
   }
}
