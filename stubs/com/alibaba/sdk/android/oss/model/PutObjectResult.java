package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the OSS SDK's PutObjectResult: the stored object's ETag (MD5 of its content, upper
 * case hex) and the request id.
 */
public class PutObjectResult {
    private final String eTag, requestId;

    public PutObjectResult(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }
}
