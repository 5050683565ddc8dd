/*
 * Routes the NTitleBarV2 right-button click to HardwareV2CKRecordActivity.showResultSummary; the
 * clicked view is ignored.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class HardwareCheckRecordTitleListener implements NTitleBarV2.RightClickListener {
  final HardwareV2CKRecordActivity activity;

  HardwareCheckRecordTitleListener(final HardwareV2CKRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.showResultSummary();
  }
}
