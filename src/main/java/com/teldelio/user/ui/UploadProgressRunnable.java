/*
 * Runnable that writes an upload percentage into UploadCallback's activity progress dialog,
 * treating progress as a fraction.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class UploadProgressRunnable implements Runnable {
  final UploadCallback uploadHolder;
  final float progress;

  UploadProgressRunnable(final UploadCallback uploadHolder, final float progress) {
    this.uploadHolder = uploadHolder;
    this.progress = progress;
  }

  @Override
  public void run() {
    LogUtils.error(BaseActivity.tag, "上传进度----->" + progress);
    // The percentage is truncated and capped at 99: 0.456 shows 45%, and 1.0 shows 99%, so 100%
    // never appears.
    uploadHolder.activity.progressDialog.setMessage("正在上传...   " + (((int) (progress * 100)) > 99 ? "99%" : ((int) (progress * 100)) + "%"));
  }
}
