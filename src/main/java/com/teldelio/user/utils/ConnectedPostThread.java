/*
 * Runs one task on a throwaway thread that has its own message loop, then lets the thread end.
 */
package com.teldelio.user.utils;

import android.os.Handler;
import android.os.Looper;

class ConnectedPostThread extends Thread {
    final HxConnectionListener owner;
    final Runnable task;
    ConnectedPostThread(HxConnectionListener owner, Runnable task) {
        this.owner=owner;
        this.task=task;
    }

    @Override
    public void run() {
        Looper.prepare();

        Handler handler = new Handler();
        handler.post(task);
        // This quit is posted after the task, so the task runs first; without it loop() would
        // never return.
        handler.post(new Runnable() { @Override public void run() { Looper.myLooper().quit(); } });

        Looper.loop();
    }
}
