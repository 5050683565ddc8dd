package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

class TimePickClickListener implements View.OnClickListener {
  final TimePlanTaskEditActivity activity;
  final TextView secondsView;

  TimePickClickListener(TimePlanTaskEditActivity activity, TextView secondsView) {
    this.activity = activity;
    this.secondsView = secondsView;
  }

  /**
   * The popup is anchored on secondsView and lists the activity's durationOptions.
   * CountdownListener handles the chosen entry.
   */
  public void onClick(View view) {
    PopupMenuHelper.getInstance().showPopup(this.secondsView, this.activity.durationOptions, new CountdownListener(this));
  }
}
