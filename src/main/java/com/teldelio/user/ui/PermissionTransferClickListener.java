/*
 * Title-bar right-button handler that opens a prompt through PromptDialogActivity.launchSingle,
 * asking to confirm moving administrator rights to this user, with value 1.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class PermissionTransferClickListener implements NTitleBar.RightClickListener {


  final PermissionChangeActivity activity;

  PermissionTransferClickListener(PermissionChangeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PromptDialogActivity.launchSingle(activity,
        "确定把管理员权限转移给此用户？", "", 1);
  }
}
