/*
 * Runnable that calls finishRefresh on MembersActivity's refreshView when it runs.
 */
package com.teldelio.user.ui;

class MembersRefreshRunnable implements Runnable {
  final MembersActivity activity;

  MembersRefreshRunnable(final MembersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshView.finishRefresh();
  }
}
