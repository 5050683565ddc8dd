/*
 * Runs a round trip through OssFileManager: a small local file is uploaded synchronously under a
 * category, user id and date folder, its object URL is built from the same request, and
 * downloading that URL must reproduce the bytes in downloadDir. A second download of a name never
 * uploaded must end in an error and leave no file behind. Recorder turns the download listener's
 * callbacks into fields and a latch, so the test can wait up to ten seconds for either outcome.
 */
package com.teldelio.user.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OssFileManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what a download reports and lets the test wait for its end. */
    static class Recorder implements OssFileManager.DownloadListener {
        /**
         * Counted down by onSuccess, onFailure and onError alike, so await returns on any final
         * outcome; onProgress never counts it down.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Stays -1 until onInitialProgress reports a total, so the length check fails if that
         * callback never fires.
         */
        long total = -1;
        String path;
        String error;

        public void onInitialProgress(long current, long total) {
            this.total = total;
        }

        public void onProgress(long current, long total) {
        }

        public void onSuccess(String path, int code) {
            this.path = path;
            done.countDown();
        }

        public void onFailure(int code, String message) {
            error = code + " " + message;
            done.countDown();
        }

        public void onError(String message) {
            error = message;
            done.countDown();
        }
    }

    @Test
    public void anUploadedFileIsFetchedBackByItsUrl() throws Exception {
        byte[] content = "picture".getBytes("UTF-8");
        File source = new File(app.getCacheDir(), "local.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(content);
        }
        // A one-slot array lets the anonymous callback hand its result to a local the test reads
        // after upload returns.
        final PutObjectResult[] stored = new PutObjectResult[1];
        OssFileManager.UploadRequest request = OssFileManager.UploadRequest.create();
        request.setCategory("app");
        request.setUserId("image");
        request.setPrefixDate(true);
        // With sync set, the test expects the callback to have run by the time upload() returns,
        // since stored[0] is checked straight after.
        request.setSync(true);
        request.setFileName("photo.png");
        request.setFilePath(source.getPath());
        request.setCompletedCallback(new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            public void onSuccess(PutObjectRequest r, PutObjectResult result) {
                stored[0] = result;
            }

            public void onFailure(PutObjectRequest r, ClientException c, ServiceException s) {
            }
        });
        request.upload();
        assertNotNull(stored[0]);

        String url = OssFileManager.getInstance().getObjectUrl(request);
        // The date folder is today as yyyyMMdd, eight digits of year, month and day, so the key
        // ends in /app/image/, that folder, then /photo.png.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        assertTrue(url, url.endsWith("/app/image/" + day + "/photo.png"));

        Recorder recorder = new Recorder();
        OssFileManager.getInstance().download(url, recorder);
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        // The file is saved in downloadDir under the URL's last segment, and the total reported at
        // the start must equal the uploaded length.
        assertEquals(OssFileManager.downloadDir + "photo.png", recorder.path);
        assertEquals(content.length, recorder.total);
        assertArrayEquals(content, Files.readAllBytes(new File(recorder.path).toPath()));

        Recorder missing = new Recorder();
        // Replacing only the file name keeps the dated folder, so the object alone is missing.
        OssFileManager.getInstance().download(url.replace("photo.png", "none.png"), missing);
        assertTrue(missing.done.await(10, TimeUnit.SECONDS));
        assertNotNull(missing.error);
        // A failed download must not leave a partial or empty file under the missing name.
        assertTrue(!new File(OssFileManager.downloadDir + "none.png").exists());
    }
}
