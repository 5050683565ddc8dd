/*
 * On click, closes the RobotImagesShowActivity it was built with by calling finish.
 */
package com.teldelio.user.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final RobotImagesShowActivity handler;

  FinishClickListener(RobotImagesShowActivity handler) {
    this.handler = handler;
  }

  public void onClick(View view) {
    handler.finish();
  }
}
