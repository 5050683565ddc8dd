/*
 * Shows the download-finished text with the save path, built from OssFileManager.downloadDir
 * followed by the owner's file name.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.OssFileManager;

class DownloadDoneTask2 implements Runnable {
    final UiThreadTransferCallback owner;

    DownloadDoneTask2(UiThreadTransferCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.view.setText("下载完成，保存目录在:" + OssFileManager.downloadDir + this.owner.owner.fileName);
    }
}
