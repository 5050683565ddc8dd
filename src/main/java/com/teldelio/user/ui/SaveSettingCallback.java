/*
 * After AutoInteractionActivity's settings save succeeds, shows a toast, tells the robot about
 * auto-talk only if that switch changed, and closes the screen. Failures are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.MessageSender;

class SaveSettingCallback implements BaseActivity.RequestCallback {
  final AutoInteractionActivity handler;

  SaveSettingCallback(AutoInteractionActivity handler) {
    this.handler = handler;
  }

  public void onError(String error) {
  }

  public void onSuccess(String message, String code, String status) {
    this.handler.showToastMessage("保存成功");
    // If the switch matches the loaded state, no order message is sent. Otherwise the robot's hx
    // user gets "1" or "0" under autoTalkSwitch.
    if (this.handler.autoTalkEnabled != this.handler.autoTalkSwitch.isSelected()) {
      MessageSender.sendOrderMessage("robot_order_sendhx_jsondata", JsonUtils.buildMessage("autoTalkSwitch", this.handler.autoTalkSwitch.isSelected() ? "1" : "0", "主动交互开关"), this.handler.robot.getHxusername());
    }
    this.handler.finish();
  }
}
