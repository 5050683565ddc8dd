/*
 * Mirrors the speed toggle into controlDirectionView's high-speed mode and keeps it exclusive with
 * adjustCheck. Checking it unchecks adjustCheck, while unchecking it leaves adjustCheck as it is.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class CognitiveEnlightenSpeedCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final CognitiveEnlightenActivity activity;

  CognitiveEnlightenSpeedCheckedListener(final CognitiveEnlightenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    activity.controlDirectionView.setHighSpeed(isChecked);
    if (isChecked) {
      activity.adjustCheck.setChecked(false);
    }
  }
}
