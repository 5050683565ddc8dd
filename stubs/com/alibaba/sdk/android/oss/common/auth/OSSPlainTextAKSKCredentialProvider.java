package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the OSS SDK's access key credentials; the local store doesn't check them.
 */
public class OSSPlainTextAKSKCredentialProvider implements OSSCredentialProvider {
    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
    }
}
