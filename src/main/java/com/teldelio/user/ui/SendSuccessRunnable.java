/*
 * When run, shows a send-success toast on the activity reached through RobotCommandCallback's
 * handler.
 */
package com.teldelio.user.ui;

class SendSuccessRunnable implements Runnable {
  final RobotCommandCallback handler;

  SendSuccessRunnable(RobotCommandCallback handler) {
    this.handler = handler;
  }

  public void run() {
    this.handler.handler.activity.showToastMessage("发送成功");
  }
}
