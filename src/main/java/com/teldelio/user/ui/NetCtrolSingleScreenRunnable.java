package com.teldelio.user.ui;

/**
 * When run, creates the surface view and stores it on the host.
 */
class NetCtrolSingleScreenRunnable implements Runnable {
    final NetCtrolSingleScreenActivity host;

    NetCtrolSingleScreenRunnable(NetCtrolSingleScreenActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.surfaceView = host.createSurfaceView();
    }
}
