/*
 * Runnable whose run method does nothing. It only holds a reference to its outer listener.
 */
package com.teldelio.user.ui;

class EmptyRunnable2 implements Runnable {
    final VideoCallStateListener3 outer;

    EmptyRunnable2(VideoCallStateListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
    }
}
