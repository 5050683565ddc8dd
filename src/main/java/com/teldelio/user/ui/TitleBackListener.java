/*
 * On the title bar's left button, ends DramaEditActivity with result code 101 and the current
 * courseBean as the "courseDetail" extra, so the caller gets that bean back.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class TitleBackListener implements NTitleBarV2.LeftClickListener {
  final DramaEditActivity activity;

  TitleBackListener(final DramaEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    final Intent intent = new Intent();
    intent.putExtra("courseDetail", activity.courseBean);
    activity.setResult(101, intent);
    activity.finish();
  }
}
