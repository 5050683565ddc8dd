/*
 * Button handler for an ActionDialog in HardwareV2CKRecordActivity. It dismisses the dialog on
 * every click, and reloads via loadInspectionCode only when constructed with refresh set to true.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.ActionDialog;

class HardwareCheckRecordClickListener implements View.OnClickListener {
  final HardwareV2CKRecordActivity activity;
  final ActionDialog dialog;
  final boolean refresh;

  HardwareCheckRecordClickListener(final HardwareV2CKRecordActivity activity, final ActionDialog dialog, final boolean refresh) {
    this.activity = activity;
    this.dialog = dialog;
    this.refresh = refresh;
  }

  @Override
  public void onClick(final View v) {
    dialog.dismiss();
    if (refresh) {
      activity.loadInspectionCode();
    }
  }
}
