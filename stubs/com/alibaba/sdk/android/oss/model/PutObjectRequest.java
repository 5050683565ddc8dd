package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the OSS SDK's PutObjectRequest: which local file goes under which bucket and key.
 */
public class PutObjectRequest {
    private final String bucketName, objectKey, uploadFilePath;

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }
}
