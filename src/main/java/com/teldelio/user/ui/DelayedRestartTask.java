/*
 * Runnable that schedules SendPlayResourceRunnable to run 1500 ms later.
 */
package com.teldelio.user.ui;

import android.os.Handler;

class DelayedRestartTask implements Runnable {

    final SendResultCallback5 owner;

    DelayedRestartTask(SendResultCallback5 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new SendPlayResourceRunnable(this), 1500);
    }
}
