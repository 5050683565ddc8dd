package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the OSS SDK's ClientException: the upload failed on this side (e.g. the file
 * can't be read).
 */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
