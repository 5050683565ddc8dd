/*
 * Runnable whose run body is empty, so running it does nothing; it only keeps a reference to the
 * listener passed in.
 */
package com.teldelio.user.ui;

class EmptyRunnable implements Runnable {
    final CognitiveSceneSendListener callback;

    EmptyRunnable(CognitiveSceneSendListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
