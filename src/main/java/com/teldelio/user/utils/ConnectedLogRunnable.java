/*
 * Task that the connection listener hands to a short-lived looper thread when the chat connection
 * comes up. It only writes an error-level log line.
 */
package com.teldelio.user.utils;

class ConnectedLogRunnable implements Runnable {
    final HxConnectionListener owner;
    ConnectedLogRunnable(HxConnectionListener owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        LogUtils.error("HXHelper","----------------------网络连接成功------------------------");
    }
}
