/*
 * On each click, gets the PsychologyIntroPopup instance for MonitoringActivity and shows it,
 * passing the clicked view.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.PsychologyIntroPopup;

class MonitoringClickListener implements View.OnClickListener {
  final MonitoringActivity activity;

  MonitoringClickListener(final MonitoringActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    final PsychologyIntroPopup popup = PsychologyIntroPopup.getInstance(activity);
    popup.show(v);
  }
}
