package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Stand-in for Alibaba Cloud's OSS client (object storage, a service that can't be had here): an
 * object is stored as a file under the app's files/oss/<bucket>/<key>, and its public URL is that
 * file's URI. Bucket and key names follow the OSS rules; a name that breaks them is refused with a
 * ServiceException, a file that can't be read fails with a ClientException. The asynchronous call
 * stores on a worker thread and reports on the main thread.
 */
public class OSSClient {
    private final File root;
    private final String endpoint;

    /**
     * The credential provider is ignored and nothing goes over the network, unlike the OSS SDK,
     * whose client signs each request with those credentials and sends it to the endpoint.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.root = new File(context.getFilesDir(), "oss");
        this.endpoint = endpoint;
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        String hostId = request.getBucketName() + "." + String.valueOf(endpoint).replaceFirst("^\\w+://", "");
        if (request.getBucketName() == null || !request.getBucketName().matches("[a-z0-9][a-z0-9-]{1,61}[a-z0-9]")) {
            throw refused("InvalidBucketName", "The specified bucket is not valid.", requestId, hostId);
        }
        String key = request.getObjectKey();
        if (key == null || key.isEmpty() || key.startsWith("/") || key.startsWith("\\")
                || key.getBytes(StandardCharsets.UTF_8).length > 1023 || key.contains("..")) {
            throw refused("InvalidObjectName", "The specified object is not valid.", requestId, hostId);
        }
        File target = object(request.getBucketName(), key);
        try (InputStream in = new FileInputStream(request.getUploadFilePath())) {
            target.getParentFile().mkdirs();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    md5.update(buffer, 0, n);
                }
            }
            StringBuilder eTag = new StringBuilder();
            for (byte b : md5.digest()) {
                eTag.append(String.format("%02X", b));
            }
            return new PutObjectResult(eTag.toString(), requestId);
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            target.delete();
            throw new ClientException("Can't upload " + request.getUploadFilePath() + ": " + e.getMessage(), e);
        }
    }

    /**
     * Returns nothing, unlike the OSS SDK, which returns an OSSAsyncTask that can be waited on or
     * cancelled.
     */
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                try {
                    final PutObjectResult result = putObject(request);
                    main.post(new Runnable() {
                        public void run() {
                            callback.onSuccess(request, result);
                        }
                    });
                } catch (final ClientException | ServiceException e) {
                    main.post(new Runnable() {
                        public void run() {
                            callback.onFailure(request, e instanceof ClientException ? (ClientException) e : null,
                                    e instanceof ServiceException ? (ServiceException) e : null);
                        }
                    });
                }
            }
        }, "oss-put").start();
    }

    public String presignPublicObjectURL(String bucketName, String objectKey) {
        // Gives a file URI, unlike the OSS SDK, which builds an http URL from the endpoint, bucket
        // and key.
        return Uri.fromFile(object(bucketName, objectKey)).toString();
    }

    private File object(String bucketName, String objectKey) {
        return new File(new File(root, bucketName), objectKey);
    }

    private static ServiceException refused(String code, String message, String requestId, String hostId) {
        String raw = "<Error><Code>" + code + "</Code><Message>" + message + "</Message><RequestId>" + requestId
                + "</RequestId><HostId>" + hostId + "</HostId></Error>";
        return new ServiceException(code, message, requestId, hostId, raw);
    }
}
