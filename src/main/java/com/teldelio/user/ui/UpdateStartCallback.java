/*
 * Runs when the user confirms the egg update dialog. A download starts only when the version has a
 * non-empty path, the device has enough storage and UpdateService is not already downloading. In
 * that case it starts UpdateService with the app name, download URL and version name as extras.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.sys.UpdateService;
import com.teldelio.user.utils.DeviceInfoUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.LogUtils;

class UpdateStartCallback implements DialogUtils.ConfirmListener {
  final RobotsVersionCheckCallback handler;

  UpdateStartCallback(RobotsVersionCheckCallback handler) {
    this.handler = handler;
  }

  public void onConfirm() {
    // An empty version path ends the method with no message.
    if (!TextUtils.isEmpty(this.handler.activity.eggVersion.getVersionpath())) {
      if (DeviceInfoUtils.hasEnoughStorage(this.handler.activity)) {
        LogUtils.error(BaseActivity.tag, "isDowning---->" + UpdateService.isDownloading);
        // A download already in progress stops a second service start, and the method returns
        // quietly.
        if (!UpdateService.isDownloading) {
          Intent intent = new Intent(this.handler.activity, UpdateService.class);
          intent.putExtra("key_app_name", this.handler.activity.getString(R.string.app_name_egg));
          intent.putExtra("key_down_url", this.handler.activity.eggVersion.getVersionpath());
          intent.putExtra("app_vname", this.handler.activity.eggVersion.getVersionname());
          this.handler.activity.startService(intent);
          return;
        }
        return;
      }
      // The low-storage branch shows the toast and also writes it to the log.
      this.handler.activity.showToastMessage("内存不足300M");
      LogUtils.error(BaseActivity.tag, "内存不足300M");
    }
  }
}
