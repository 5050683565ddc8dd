package com.teldelio.user.ui;

import com.teldelio.user.utils.OssFileManager;

/**
 * Download listener for InspectCheckClickListener. Each UI-changing event is posted with
 * runOnUiThread. Ongoing progress updates are ignored, so only initial progress, success, error
 * and failure act.
 */
class TransferProgressCallback implements OssFileManager.DownloadListener {
    final InspectCheckClickListener owner;

    TransferProgressCallback(InspectCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String s) {
        owner.activity.runOnUiThread(new EnableClickRunnable(this));
    }

    @Override
    public void onFailure(int i, String s) {
        owner.activity.runOnUiThread(new RestoreClickableRunnable(this));
    }

    @Override
    public void onProgress(long l, long l1) {

    }

    @Override
    public void onInitialProgress(long l, long l1) {
        owner.activity.runOnUiThread(new DownloadStarter(this));
    }

    @Override
    public void onSuccess(String s, int i) {
        owner.activity.runOnUiThread(new DownloadDoneTask(this));
    }
}
