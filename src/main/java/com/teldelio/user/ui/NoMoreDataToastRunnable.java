/*
 * Shows the no-more-data toast on the activity of the track callback that owns it.
 */
package com.teldelio.user.ui;

class NoMoreDataToastRunnable implements Runnable {
    final ResourceClassifyTrackCallback owner;

    NoMoreDataToastRunnable(ResourceClassifyTrackCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToastMessage("没有更多数据了~");
    }
}
