/*
 * Confirm handler for WeekPickerDialog. It passes the wheel's current item index to the dialog's
 * listener when one is set, then dismisses the dialog either way.
 */
package com.teldelio.user.utils;

import android.view.View;

import com.teldelio.user.view.wheelview.WheelView;

class WeekSureClickListener implements View.OnClickListener {
  final WeekPickerDialog owner;
  final WheelView wheelView;
  WeekSureClickListener(WeekPickerDialog owner, WheelView wheelView) {
    this.owner = owner;
    this.wheelView = wheelView;
  }

  @Override
  public void onClick(View v) {
    if (owner.listener != null) {
      owner.listener.onWeekDaySelected(wheelView.getCurrentItem());
    }
    owner.dialog.dismiss();
  }
}
