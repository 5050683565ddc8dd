/*
 * Status callback for MessageSender.sendFile: logs the error code and text on failure and the file
 * path on success, under MessageSender's tag; progress reports are ignored.
 */
package com.teldelio.user.utils;

import com.hyphenate.EMCallBack;

final class FilePathSendCallback
        implements EMCallBack {
    final String filePath;

    FilePathSendCallback(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onError(int code, String error) {
        LogUtils.error(MessageSender.TAG, "sendFileError---->" + code + "---error->" + error);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        LogUtils.error(MessageSender.TAG, "文件发送成功--->" + this.filePath);
    }
}
