/*
 * Empty task run on the disconnect path's looper thread; running it has no effect.
 */
package com.teldelio.user.utils;

class NoopRunnable implements Runnable {
    final HxConnectionListener owner;
    NoopRunnable(HxConnectionListener owner) {
        this.owner=owner;
    }

    @Override
    public void run() {

    }
}
