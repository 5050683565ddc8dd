/*
 * Handler that drives the update download. Message 0 calls downloadUpdate, and message 1 closes
 * the progress dialog and opens the downloaded APK. Any other what value is ignored.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.teldelio.user.utils.MediaScanUtil;

class RobotsOldUpdateHandler extends Handler {
    final RobotsOldActivity activity;

    RobotsOldUpdateHandler(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Uri uriParse = Uri.fromFile(RobotsOldActivity.apkFile);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uriParse, "application/vnd.android.package-archive");
                // apkFile is static on RobotsOldActivity and must point at the finished download
                // before message 1 is sent.
                activity.upgradeProgressDialog.dismiss();
                MediaScanUtil.openFile(activity, RobotsOldActivity.apkFile);
                return;
            case 0:
                activity.downloadUpdate();
        }
    }
}
