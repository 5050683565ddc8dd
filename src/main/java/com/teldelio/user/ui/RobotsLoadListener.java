/*
 * Confirm handler of a DialogUtils dialog that calls applyControl(false) on the activity held by
 * the VerifyControlReceiver.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotsLoadListener implements DialogUtils.ConfirmListener{

  final RobotsActivity.VerifyControlReceiver listener;

  RobotsLoadListener(RobotsActivity.VerifyControlReceiver listener) {
    this.listener = listener;

  }

  @Override
  public void onConfirm() {
    listener.activity.applyControl(false);
  }
}
