/*
 * When run, sends the IM callback's activity to its home screen through goHome.
 */
package com.teldelio.user.ui;

class RefreshRunnable3 implements Runnable {
    final ImCallbackImpl owner;
    RefreshRunnable3(ImCallbackImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.goHome();
    }
}
