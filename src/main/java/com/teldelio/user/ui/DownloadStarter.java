/*
 * Runnable that, when run, shows a download-starting toast through the host callback's owner
 * activity.
 */
package com.teldelio.user.ui;

class DownloadStarter implements Runnable {
    final TransferProgressCallback host;

    DownloadStarter(TransferProgressCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.owner.activity.showToastMessage("开始下载，请稍等...");
    }
}
