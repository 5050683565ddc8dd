package com.teldelio.user.ui;

/**
 * Plays the outgoing tone and stores its stream id in soundStreamId.
 */
class MonitoringRefreshRunnable2 implements Runnable {
  final MonitoringActivity activity;

  MonitoringRefreshRunnable2(final MonitoringActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.soundStreamId = activity.playSound();
  }
}
