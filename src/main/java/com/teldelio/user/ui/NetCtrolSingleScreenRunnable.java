package com.teldelio.user.ui;

/**
 * When run, plays the outgoing tone and stores its stream id on the host.
 */
class NetCtrolSingleScreenRunnable implements Runnable {
    final NetCtrolSingleScreenActivity host;

    NetCtrolSingleScreenRunnable(NetCtrolSingleScreenActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.streamId = host.playSound();
    }
}
