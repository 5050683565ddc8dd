package com.teldelio.user.utils;

import com.teldelio.user.view.wheelview.WheelChangeListener;
import com.teldelio.user.view.wheelview.WheelView;

class WheelChangeHandler implements WheelChangeListener {
  final WeekPickerDialog owner;
  WheelChangeHandler(WeekPickerDialog outer) {
    owner = outer;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    wheel.invalidateWheel(true);
  }
}
