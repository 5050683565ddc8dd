/*
 * Shows the "no more data" toast on the activity held by SearchTrackCallback.
 */
package com.teldelio.user.ui;

class NoMoreDataRunnable3 implements Runnable {
    final SearchTrackCallback callback;

    NoMoreDataRunnable3(SearchTrackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToastMessage("没有更多数据了~");
    }
}
