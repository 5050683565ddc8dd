/*
 * Downloads an update APK named by the start Intent's extras into an EggRobot folder on external
 * storage and reports the outcome through UpdateHandler. onStartCommand builds the target path and
 * checks it lies inside that folder, makes sure the file can be created, then posts a progress
 * notification and starts DownloadThread. The thread streams the URL into the file, refreshing the
 * notification and sending a DOWNLOAD_STATUS_ACTION broadcast in 3 percent steps, and finally
 * sends what=1 or what=0 to the handler. Static fields carry the URL, the target file and the
 * isDownloading flag between the service, the thread and the handler, so a later start overwrites
 * what an earlier one set.
 */
package com.teldelio.user.sys;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.teldelio.user.R;
import com.teldelio.user.utils.ContrastUtils;
import com.teldelio.user.utils.FileCreator;
import com.teldelio.user.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    private String tag = "UpdateService";
    private static File downloadDir;
    /**
     * Static and package-visible so UpdateHandler can build the install intent from it after the
     * download.
     */
    static File apkFile;
    Notification notification;
    NotificationManager notificationManager;
    PendingIntent pendingIntent;
    private static String downloadUrl;
    String versionName, appName;
    private RemoteViews notificationView;
    /**
     * Set to true once the file is opened for writing, and set back to false by UpdateHandler on
     * either result; it is public static, so it can be read without an instance.
     */
    public static boolean isDownloading = false;

    /**
     * Built during construction, so messages from DownloadThread are handled on the thread that
     * created the service rather than on the download thread.
     */
    private final Handler handler = new UpdateHandler(this);
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appName = intent.getStringExtra("key_app_name");
        downloadUrl = intent.getStringExtra("key_down_url");
        versionName = intent.getStringExtra("app_vname");
        downloadDir = new File(Environment.getExternalStorageDirectory() + "/EggRobot/");
        LogUtils.error(tag, "updateDir.exists()" + !downloadDir.exists());
        if (!downloadDir.exists()) {
            //如果目录不存在 就新建目录
            downloadDir.mkdirs();
        }
        // The name is <appName>-V<versionName>.apk; for example appName "Egg" and versionName
        // "2.1" give EggRobot/Egg-V2.1.apk. A missing extra becomes the text "null" in the name.
        File targetFile = new File(downloadDir + "/" + appName + "-V"+versionName+".apk");
        // A name that resolves outside the download folder stops the service before anything is
        // written.
        if (!isInsideDir(downloadDir, targetFile)) {
            this.stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        apkFile = targetFile;
        LogUtils.error(tag, "地址----->" + apkFile.getAbsoluteFile());
        //确保存储Apk文件存在
        FileCreator.ensureFileExists(apkFile);
        LogUtils.error(tag, "更新中判断==" + FileCreator.isFileReady);
        // FileCreator.isFileReady is read right after ensureFileExists and decides whether the
        // download starts.
        if (FileCreator.isFileReady) {
            //发送自定义广播
            sendProgressBroadcast(0, 0);
            //显示通知栏
            showProgressNotification();
            // 开启线程下载
            startDownloadThread();
        }else{
            // When the file cannot be prepared, the user sees the insert_card message and nothing
            // is downloaded.
            Toast.makeText(this,R.string.insert_card,Toast.LENGTH_SHORT).show();
            this.stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Canonical paths resolve ".." parts and symbolic links before comparing. The trailing
     * separator stops a sibling folder from matching: with dir /sdcard/EggRobot, the file
     * /sdcard/EggRobotX/a.apk fails the prefix "/sdcard/EggRobot/". An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    //顶部状态栏显示下载进度
    public void showProgressNotification() {
        // Sets the notification and notificationManager fields that downloadFile and UpdateHandler
        // use, so this must run before startDownloadThread.
        notification = new Notification(R.drawable.dk_logo_v2, getString(R.string.is_downing), System.currentTimeMillis());
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中
        notificationView = new RemoteViews(this.getPackageName(), R.layout.notification_item);
        //标题文字
        notificationView.setTextViewText(R.id.notificationTitle, getString(R.string.is_downing));
        // Each text colour is white on a dark background and black otherwise, as
        // ContrastUtils.isDarkBackground decides.
        notificationView.setInt(R.id.notice_update_title, "setTextColor", ContrastUtils.isDarkBackground(this)? Color.WHITE:Color.BLACK);
        notificationView.setInt(R.id.notificationTitle,"setTextColor",ContrastUtils.isDarkBackground(this)?Color.WHITE:Color.BLACK);
        notificationView.setInt(R.id.notificationPercent,"setTextColor",ContrastUtils.isDarkBackground(this)?Color.WHITE:Color.BLACK);
        notificationView.setTextViewTextSize(R.id.notificationTitle,TypedValue.COMPLEX_UNIT_SP,15);
        //填写下载进度
        notificationView.setTextViewText(R.id.notificationPercent, "0%");
        //更新进度条
        notificationView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        //为 Notification 指定远程视图
        notification.contentView = notificationView;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // R.layout.notification_item doubles as the notification id and is shared with
        // downloadFile and UpdateHandler.
        notificationManager.notify(R.layout.notification_item, notification);
    }

    // 下载安装包的线程
    public class DownloadThread extends Thread {
        @Override
        public void run() {
            // 创建Message对象
            Message message = new Message();
            try {
                LogUtils.error(tag, "地址为==" + downloadUrl);
                // An empty URL is reported as a failure straight away.
                if (TextUtils.isEmpty(downloadUrl)) {
                    message.what = 0;
                    handler.sendMessage(message);
                    return;
                }
                long filesize = 0;
                //显示下载进度
                filesize = downloadFile(downloadUrl, apkFile.toString());
                LogUtils.error(tag, "测试长度==" + filesize);
                // A positive size means at least one byte was written; an empty response body
                // counts as failure.
                if (filesize > 0) {
                    //  下载成功，则设置消息标记
                    message.what = 1;
                    handler.sendMessage(message);
                    /*更新完成*/
                    sendProgressBroadcast(3, 0);
                } else {
                    message.what = 0;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 下载失败，则设置消息标记为失败
                message.what = 0;
                // 将消息对象传递给主线程，参数使用message
                handler.sendMessage(message);
            }
        }
    }
    //开启下载安装包线程
    public void startDownloadThread() {
        // 创建一个线程对象，并开启下载
        new UpdateService.DownloadThread().start();
    }
    //发送actiohn广播弹出下载框状态
    public void sendProgressBroadcast(int status, int progress) {
        //status 2表示正在下载中
        Intent intent = new Intent("DOWNLOAD_STATUS_ACTION");
        // Statuses sent in this class: 0 at start, 2 with the percent while downloading, and 3
        // after success.
        intent.putExtra("status", status);
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }

    //创建安装intent
    public static Intent createInstallIntent(Context context, String filePath) {
        File file = new File(filePath);
        // Returns null when the file does not exist.
        if (!file.exists()) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = getApkUri(context, file);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the installer gets a content URI, so it needs these grants to read
            // the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        return intent;
    }

    //获取安装地址
    public static Uri getApkUri(Context context, File file) {
        Uri uri;
        //适配低版本Android平台
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared by the app, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(context, "com.teldelio.user.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    //更新进度显示，并继续下载
    public long downloadFile(String urlStr, String savePath) throws Exception {
        long downloadedSize = 0;
        long totalFileSize = 0;
        if(TextUtils.isEmpty(urlStr)){
            return downloadedSize;
        }
        // 创建针对某一URL的连接对象，其中指定了要连接的URL地址
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlStr).openConnection();
        // 设置连接的超时时间
        urlConnection.setConnectTimeout(10000);
        // 设置读数据的超时时间
        urlConnection.setReadTimeout(10000);
        // HttpURLConnection returns -1 here when the server sends no length.
        totalFileSize = urlConnection.getContentLength();
        int responseCode = urlConnection.getResponseCode();
        // 判断是否获取成功
        if (responseCode == 404) {
            throw new Exception("fail!");
        }
        // 从HttpURLConnection对象中获取输入流对象
        InputStream in = null;
        FileOutputStream fos = null;
        try {
        in = urlConnection.getInputStream();
        int percent = 0;
        if (!TextUtils.isEmpty(savePath)) {
            // false truncates any earlier file at the same path instead of appending to it.
            fos = new FileOutputStream(savePath, false);
            byte[] buffer = new byte[1024];
            int len;
            isDownloading = true;
            while ((len = in.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                downloadedSize += len;
                // 进度每增长3%更新一次通知
                if (percent == 0 || (100 * downloadedSize / totalFileSize - 3 >= percent)) {
                    percent += 3;
                    notificationView.setTextViewText(R.id.notificationPercent, percent + "%");
                    notificationView.setProgressBar(R.id.notificationProgress, 100, percent, false);
                    notification.contentView = notificationView;
                    notificationManager.notify(R.layout.notification_item, notification);
                    //提示下载进度 及与服务器连接的状态
                    sendProgressBroadcast(2, percent);
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            in.close();
            fos.close();
        }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            urlConnection.disconnect();
        }
        // Returns the number of bytes written, or 0 when savePath is empty and nothing was
        // written.
        return downloadedSize;
    }
}
