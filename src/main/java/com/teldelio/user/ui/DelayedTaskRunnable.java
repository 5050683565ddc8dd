/*
 * When run, creates a Handler and uses it to post RobotOrderPlayRunnable 1.5 s later, passing
 * itself so the runnable can reach the task. The thread that runs it must have a Looper, or the
 * Handler constructor throws.
 */
package com.teldelio.user.ui;

import android.os.Handler;

 class DelayedTaskRunnable implements Runnable{
     final UiMessageCallback task;
     DelayedTaskRunnable(UiMessageCallback task) {
            this.task=task;
        }


        @Override
        public void run()
        {
            new Handler().postDelayed(new RobotOrderPlayRunnable  (this), 1500);
        }
    }
