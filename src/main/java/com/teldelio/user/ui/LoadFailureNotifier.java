/*
 * Runnable that, when run, shows the load-failure toast through the activity held by the
 * AlbumListCallback.
 */
package com.teldelio.user.ui;

class LoadFailureNotifier implements Runnable {
    final AlbumListCallback host;

    LoadFailureNotifier(AlbumListCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.showToastMessage("加载失败");
    }
}
