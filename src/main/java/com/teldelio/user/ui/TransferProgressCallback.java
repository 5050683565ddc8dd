/*
 * Download listener for InspectCheckClickListener. Each event except onProgress is posted to its
 * activity's UI thread as a separate Runnable that holds this callback: one each for onError,
 * onFailure, onInitialProgress and onSuccess. onProgress does nothing.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.OssFileManager;

class TransferProgressCallback implements OssFileManager.DownloadListener {
    final InspectCheckClickListener owner;

    TransferProgressCallback(InspectCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        owner.activity.runOnUiThread(new EnableClickRunnable(this));
    }

    @Override
    public void onFailure(int code, String message) {
        owner.activity.runOnUiThread(new RestoreClickableRunnable(this));
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onInitialProgress(long current, long total) {
        owner.activity.runOnUiThread(new DownloadStarter(this));
    }

    @Override
    public void onSuccess(String path, int code) {
        owner.activity.runOnUiThread(new DownloadDoneTask(this));
    }
}
