/*
 * Listens to the week picker's wheel and redraws the whole wheel each time its current item
 * changes, whatever the old and new values.
 */
package com.teldelio.user.utils;

import com.teldelio.user.view.wheelview.WheelChangeListener;
import com.teldelio.user.view.wheelview.WheelView;

class WeekWheelScrollListener implements WheelChangeListener {
  final WeekPickerDialog owner;
  WeekWheelScrollListener(WeekPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    wheel.invalidateWheel(true);
  }
}
