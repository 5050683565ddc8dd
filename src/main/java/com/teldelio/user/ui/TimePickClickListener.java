package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

class TimePickClickListener implements View.OnClickListener {
  final TimePlanTaskEditActivity handler;
  final TextView tv_stamina;

  TimePickClickListener(TimePlanTaskEditActivity handler, TextView tv_stamina) {
    this.handler = handler;
    this.tv_stamina = tv_stamina;
  }

  /**
   * The popup is anchored on tv_stamina and lists the activity's durationOptions.
   * CountdownListener handles the chosen entry.
   */
  public void onClick(View view) {
    PopupMenuHelper.getInstance().showPopup(this.tv_stamina, this.handler.durationOptions, new CountdownListener(this));
  }
}
