/*
 * Shows a toast saying the download has started and to wait, reaching the activity through its
 * UiThreadTransferCallback parent and that parent's owner.
 */
package com.teldelio.user.ui;

//下载开始运行任务
class DownloadStartRunnable implements Runnable {
    final UiThreadTransferCallback parent;

    DownloadStartRunnable(UiThreadTransferCallback parent) {this.parent = parent;}
    @Override
    public void run() {
        parent.owner.activity.showToastMessage("开始下载，请稍等...");
    }
}
