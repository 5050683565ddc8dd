package com.teldelio.user.ui;

class GifRefreshTask implements Runnable {
    final FileSendGifActivity activity;

    GifRefreshTask(FileSendGifActivity fileSendGifActivity) {
        activity = fileSendGifActivity;
    }

    public void run() {
        activity.refreshView.onRefreshComplete();
    }
}
