/*
 * Closes the owning WeekPickerDialog's dialog without reporting any selection to its listener.
 */
package com.teldelio.user.utils;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final WeekPickerDialog owner;
  DismissClickListener(WeekPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dialog.dismiss();
  }
}
