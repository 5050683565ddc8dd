package com.teldelio.user.ui;

class EmptyRunnable implements Runnable {
    final UiRefreshCallback callback;

    EmptyRunnable(UiRefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when run. Only the callback reference is kept.
     */
    @Override
    public void run() {
    }
}
