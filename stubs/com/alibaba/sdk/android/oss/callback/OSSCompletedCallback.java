package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * Stand-in for the OSS SDK's completion callback: the request's result, or the client or service
 * failure (one of the two is null).
 */
public interface OSSCompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
