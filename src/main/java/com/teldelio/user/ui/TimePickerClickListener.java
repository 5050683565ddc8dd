/*
 * Opens a popup of the activity's startTypes anchored to the given text view. TimeSelectCallback
 * writes the chosen entry back to that view, reaching it through this listener.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

class TimePickerClickListener implements View.OnClickListener {
    final TimePlanTaskEditActivity activity;
    final TextView view;

    TimePickerClickListener(TimePlanTaskEditActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PopupMenuHelper.getInstance().showPopup(this.view, this.activity.startTypes, new TimeSelectCallback(this));
    }
}
