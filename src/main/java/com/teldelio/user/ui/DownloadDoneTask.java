/*
 * Runnable that writes a download-finished message, with the download directory plus the owner's
 * file name, into the owner's target view.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.OssFileManager;

class DownloadDoneTask implements Runnable{

	final TransferProgressCallback owner;

	DownloadDoneTask(TransferProgressCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		//下载完成，给出提示。
		owner.owner.targetView.setText("下载完成，保存目录在:" + OssFileManager.downloadDir + owner.owner.fileName);
	}
}
