/*
 * Shows the album track activity's "no more data" toast message when run.
 */
package com.teldelio.user.ui;

class NoMoreDataRunnable2 implements Runnable {
    final AlbumTrackCallback owner;
    NoMoreDataRunnable2(AlbumTrackCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToastMessage("没有更多数据了~");
    }
}
