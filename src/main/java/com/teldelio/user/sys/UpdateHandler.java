/*
 * Takes download results from UpdateService's DownloadThread: what=1 means the APK was written,
 * what=0 means failure. Success opens the package installer for UpdateService.apkFile, posts a
 * completion notification, requests a media scan of the file and stops the service; failure posts
 * a failure notification and stops the service. Both paths clear UpdateService.isDownloading and
 * reuse R.layout.notification_item as the notification id, so the result replaces the progress
 * notification. The handler is built in UpdateService's field initializer, so it runs on the
 * thread that created the service.
 */
package com.teldelio.user.sys;

import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.teldelio.user.R;
import com.teldelio.user.utils.MediaScanUtil;

class UpdateHandler extends Handler {
    final UpdateService updateService;

    UpdateHandler(UpdateService updateService) {
        this.updateService = updateService;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 如果消息标记为1（完成下载）
            case 1:
                // Depends on UpdateService.apkFile, the static path that onStartCommand set before
                // the download began.
                Intent installIntent = UpdateService.createInstallIntent(updateService, UpdateService.apkFile.getAbsolutePath());
                updateService.startActivity(installIntent);
                Notification.Builder successBuilder = new Notification.Builder(updateService)
                        .setAutoCancel(true)
                        .setContentTitle("Eggrobot_" + updateService.versionName)
                        .setContentText(updateService.getString(R.string.down_success))
                        .setContentIntent(updateService.pendingIntent)
                        .setSmallIcon(R.drawable.dk_logo_v2)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true);
                // Cleared before the service stops, so other code sees the download as finished.
                UpdateService.isDownloading = false;
                updateService.notification = successBuilder.getNotification();
                // Same id as the progress notification in showProgressNotification, so the
                // progress entry is overwritten rather than joined by a second one.
                updateService.notificationManager.notify(R.layout.notification_item, updateService.notification);
                // Scanning the file is requested on the success path only.
                MediaScanUtil.scanFile(updateService.getApplication(), UpdateService.apkFile);
                //停止当前Service
                updateService.stopSelf();
                break;
            // 如果消息标记为0（下载失败）
            case 0:
                updateService.notification.flags = Notification.FLAG_AUTO_CANCEL;
                Notification.Builder builder = new Notification.Builder(updateService)
                        .setAutoCancel(true)
                        .setContentTitle(updateService.appName)
                        .setContentText(updateService.getString(R.string.down_fail))
                        .setContentIntent(updateService.pendingIntent)
                        .setSmallIcon(R.drawable.dk_logo_v2)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true);
                updateService.notification = builder.getNotification();
                updateService.notificationManager.notify(R.layout.notification_item, updateService.notification);
                UpdateService.isDownloading = false;
                updateService.stopSelf();
                break;
        }
    }
}
