package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the OSS SDK's ServiceException: the storage refused the request.
 */
public class ServiceException extends Exception {
    private final String errorCode, requestId, hostId, rawMessage;

    /**
     * Carries no HTTP status code, unlike the SDK's, which has getStatusCode.
     */
    public ServiceException(String errorCode, String message, String requestId, String hostId, String rawMessage) {
        super(message);
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.hostId = hostId;
        this.rawMessage = rawMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
