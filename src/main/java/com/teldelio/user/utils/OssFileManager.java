package com.teldelio.user.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.teldelio.user.UserApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uploads the app's media to the object storage, where the robot fetches it by URL, and downloads
 * files (homework check results) into downloadDir.
 */
public class OssFileManager {
    static final String ENDPOINT = "http://oss.service-host.example";
    static final String BUCKET = "robot-app";

    /**
     * Ends with a separator: a file's path is downloadDir followed by its name.
     */
    public static String downloadDir = Environment.getExternalStorageDirectory() + "/EggRobot/download/";

    private static OssFileManager instance;
    private OSSClient client;

    public static synchronized OssFileManager getInstance() {
        if (instance == null) {
            instance = new OssFileManager();
        }
        return instance;
    }

    synchronized OSSClient client() {
        if (client == null) {
            client = new OSSClient(UserApplication.getInstance(), ENDPOINT, new OSSPlainTextAKSKCredentialProvider("", ""));
        }
        return client;
    }

    /**
     * Where the request's object can be fetched once uploaded.
     */
    public String getObjectUrl(UploadRequest request) {
        return client().presignPublicObjectURL(BUCKET, request.getObjectKey());
    }

    /**
     * Fetches url into downloadDir under its last path segment, on a worker thread. The listener
     * hears the size first, then the progress, then the saved path; a reply other than 200 comes
     * to onFailure and a broken transfer to onError.
     */
    public void download(final String url, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(downloadDir + PathUtils.getFileName(url));
                try {
                    URLConnection connection = new URL(url).openConnection();
                    if (connection instanceof HttpURLConnection) {
                        int code = ((HttpURLConnection) connection).getResponseCode();
                        if (code != HttpURLConnection.HTTP_OK) {
                            listener.onFailure(code, ((HttpURLConnection) connection).getResponseMessage());
                            return;
                        }
                    }
                    long total = connection.getContentLength();
                    listener.onInitialProgress(0, total);
                    target.getParentFile().mkdirs();
                    long done = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            listener.onProgress(done, total);
                        }
                    }
                    listener.onSuccess(target.getAbsolutePath(), HttpURLConnection.HTTP_OK);
                } catch (IOException | RuntimeException e) {
                    target.delete();
                    listener.onError(String.valueOf(e.getMessage()));
                }
            }
        }, "oss-download").start();
    }

    public interface DownloadListener {
        void onInitialProgress(long current, long total);

        void onProgress(long current, long total);

        void onSuccess(String path, int code);

        void onFailure(int code, String message);

        void onError(String message);
    }

    /**
     * One file to upload. Its object key is category/userId/[yyyyMMdd/]fileName, the date being the
     * day the request was made, so getObjectUrl gives the same URL before and after the upload.
     */
    public static class UploadRequest {
        private final String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        private String category = "";
        private String userId = "";
        private boolean prefixDate;
        private boolean sync;
        private String fileName;
        private String filePath;
        private OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback;

        public static UploadRequest create() {
            return new UploadRequest();
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setPrefixDate(boolean prefixDate) {
            this.prefixDate = prefixDate;
        }

        /**
         * A synchronous upload is done when upload() returns; otherwise it runs on a worker thread
         * and the callback comes on the main thread.
         */
        public void setSync(boolean sync) {
            this.sync = sync;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setCompletedCallback(OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
            this.completedCallback = completedCallback;
        }

        String getObjectKey() {
            String name = TextUtils.isEmpty(fileName) ? PathUtils.getFileName(filePath) : fileName;
            return category + "/" + userId + "/" + (prefixDate ? date + "/" : "") + name;
        }

        public void upload() {
            OSSClient client = getInstance().client();
            PutObjectRequest request = new PutObjectRequest(BUCKET, getObjectKey(), filePath);
            if (!sync) {
                client.asyncPutObject(request, completedCallback);
                return;
            }
            try {
                PutObjectResult result = client.putObject(request);
                if (completedCallback != null) {
                    completedCallback.onSuccess(request, result);
                }
            } catch (ClientException e) {
                if (completedCallback != null) {
                    completedCallback.onFailure(request, e, null);
                }
            } catch (ServiceException e) {
                if (completedCallback != null) {
                    completedCallback.onFailure(request, null, e);
                }
            }
        }
    }
}
