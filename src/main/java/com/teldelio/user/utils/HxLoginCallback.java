/*
 * Send listener that, on error code 201, logs in again through ChatHelper.loginUser with the
 * stored user's hx username and password. Other codes are only logged, and success does nothing.
 */
package com.teldelio.user.utils;

import com.teldelio.user.domain.NUserBean;

class HxLoginCallback implements MessageSender.MessageSendListener {
  final ChatHelper loginHelper;
  final NUserBean user;
  HxLoginCallback(ChatHelper loginHelper, NUserBean user) {
    this.loginHelper = loginHelper;
    this.user = user;
  }

  @Override
  public void onError(int code, String error) {
    LogUtils.error("HXHelper", "错误码是----》" + code);
    if (code == 201) {
      loginHelper.loginUser(user.getHxusername(), user.getHxpassword());
    }
  }

  @Override
  public void onSuccess() {

  }
}
