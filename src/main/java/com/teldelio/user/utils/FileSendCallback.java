/*
 * Status callback for MessageSender.sendNamedFile: writes a fixed log line on failure and on
 * success, and logs each progress report with its value and status under MessageSender's tag.
 */
package com.teldelio.user.utils;

import com.hyphenate.EMCallBack;

final class FileSendCallback
implements EMCallBack {
    FileSendCallback() {
    }

    @Override
    public void onError(int code, String error) {
        LogUtils.error(MessageSender.TAG, "\u6587\u4ef6\u53d1\u9001\u5931\u8d25");
    }

    @Override
    public void onProgress(int progress, String status) {
        LogUtils.error(MessageSender.TAG, "\u6587\u4ef6\u53d1\u9001\u4e2d-i->" + progress + " ,-s->" + status);
    }

    @Override
    public void onSuccess() {
        LogUtils.error(MessageSender.TAG, "\u6587\u4ef6\u53d1\u9001\u6210\u529f");
    }
}
