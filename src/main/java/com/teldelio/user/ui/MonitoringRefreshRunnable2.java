package com.teldelio.user.ui;

/**
 * Stores the stream id returned by getStreamId in soundStreamId.
 */
class MonitoringRefreshRunnable2 implements Runnable {
  final MonitoringActivity activity;

  MonitoringRefreshRunnable2(final MonitoringActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.soundStreamId = activity.getStreamId();
  }
}
