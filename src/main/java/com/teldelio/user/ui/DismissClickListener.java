/*
 * On click, closes RoutePlanActivity's inputPopup and then hides the soft keyboard using the
 * clicked view.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.common.StringUtils;

class DismissClickListener implements View.OnClickListener {
  final RoutePlanActivity handler;

  DismissClickListener(RoutePlanActivity handler) {
    this.handler = handler;
  }

  public void onClick(View view) {
    this.handler.inputPopup.dismiss();
    StringUtils.hideKeyboard(view);
  }
}
