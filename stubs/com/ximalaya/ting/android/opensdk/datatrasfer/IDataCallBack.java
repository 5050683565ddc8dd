package com.ximalaya.ting.android.opensdk.datatrasfer;

/**
 * Stand-in for the content SDK's answer callback: the answer of a request, or its error code and
 * message.
 */
public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
