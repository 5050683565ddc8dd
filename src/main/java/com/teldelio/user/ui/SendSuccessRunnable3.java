package com.teldelio.user.ui;

 /**
  * Shows the send-success toast on the activity reached through task.owner.listener.activity.
  */
 class SendSuccessRunnable3 implements Runnable	//	处理 发送成功
{
    final UiResultCallback task;
    SendSuccessRunnable3(UiResultCallback task) {
        this.task=task;
    }



    @Override
    public void run() {
        task.owner.listener.activity.showToastMessage("发送成功");
    }
}
