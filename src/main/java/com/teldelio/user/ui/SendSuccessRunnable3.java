package com.teldelio.user.ui;

 /**
  * Shows the send-success toast on the activity reached through task.owner.activity.activity.
  */
 class SendSuccessRunnable3 implements Runnable	//	处理 发送成功
{
    final UiResultCallback task;
    SendSuccessRunnable3(UiResultCallback task) {
        this.task=task;
    }



    @Override
    public void run() {
        task.owner.activity.activity.showToastMessage("发送成功");
    }
}
