package com.teldelio.user.ui;

import com.teldelio.user.utils.OssFileManager;

/**
 * Download listener of a check result on the inspection record screen. Each event that changes
 * the screen is posted with runOnUiThread; progress updates are ignored.
 */
class UiThreadTransferCallback implements OssFileManager.DownloadListener {
    final CheckResultClickListener owner;

    UiThreadTransferCallback(CheckResultClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInitialProgress(long current, long total) {
        owner.activity.runOnUiThread(new DownloadStartRunnable(this));
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onSuccess(String path, int code) {
        owner.activity.runOnUiThread(new DownloadDoneTask2(this));
    }

    @Override
    public void onFailure(int code, String message) {
        owner.activity.runOnUiThread(new ClickableEnableRunnable(this));
    }

    @Override
    public void onError(String message) {
        owner.activity.runOnUiThread(new ClickableEnabler(this));
    }
}
