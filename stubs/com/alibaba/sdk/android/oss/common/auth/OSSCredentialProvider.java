package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the OSS SDK's credential provider type: the local store asks for no credentials.
 */
public interface OSSCredentialProvider {
}
