/*
 * Runnable that tells FileSendGifActivity's refreshView that its refresh is complete.
 */
package com.teldelio.user.ui;

class GifRefreshTask implements Runnable {
    final FileSendGifActivity activity;

    GifRefreshTask(FileSendGifActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshView.onRefreshComplete();
    }
}
