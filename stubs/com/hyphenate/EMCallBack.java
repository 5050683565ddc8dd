// Stand-in for the chat SDK's result callback (login, logout, message sending).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
