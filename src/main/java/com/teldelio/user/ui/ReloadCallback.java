/*
 * When the ImageUtils work finishes, passes the row's agree button and bind state 1 to
 * updateBindState on the adapter's outer object.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;
import com.teldelio.user.utils.ImageUtils;

class ReloadCallback implements ImageUtils.Callback2 {

  final BindRequestClickListener outer;

  ReloadCallback(BindRequestClickListener outer) {
    this.outer = outer;

  }

  @Override
  public void onFinished() {
    outer.adapter.outer.updateBindState(outer.viewHolder.findView(R.id.btn_agree), 1);
  }
}
