package com.teldelio.user.ui;

class ScheduledTaskRunnable implements Runnable {
      final ScheduledTask owner;

      ScheduledTaskRunnable(ScheduledTask owner) {
        this.owner = owner;
      }

      @Override
      public void run() {
        // Posted to close the owning activity's progress dialog.
        owner.activity.dismissProgressDialog();
      }
    }
