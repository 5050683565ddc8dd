package com.teldelio.user.utils;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final WeekPickerDialog owner;
  DismissClickListener(WeekPickerDialog outer) {
    owner = outer;
  }

  @Override
  public void onClick(View v) {
    owner.dialog.dismiss();
  }
}
