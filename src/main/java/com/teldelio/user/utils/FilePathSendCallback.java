package com.teldelio.user.utils;

import com.hyphenate.EMCallBack;

final class FilePathSendCallback
        implements EMCallBack {
    final String filePath;

    FilePathSendCallback(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onError(int n, String string) {
        LogUtils.error(MessageSender.TAG, "sendFileError---->" + n + "---error->" + string);
    }

    @Override
    public void onProgress(int n, String string) {
    }

    @Override
    public void onSuccess() {
        LogUtils.error(MessageSender.TAG, "文件发送成功--->" + this.filePath);
    }
}
