/*
 * When run, dismisses the progress dialog of the activity held by the owning PendingTextTimerTask.
 */
package com.teldelio.user.ui;

class ScheduledTaskRunnable implements Runnable {
      final PendingTextTimerTask owner;

      ScheduledTaskRunnable(PendingTextTimerTask owner) {
        this.owner = owner;
      }

      @Override
      public void run() {
        owner.activity.dismissProgressDialog();
      }
    }
