package com.teldelio.user.utils;

import android.view.View;

class WeekCancelClickListener implements View.OnClickListener {
    final WeekPickerDialog owner;
    WeekCancelClickListener(WeekPickerDialog owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog without reporting a day.
        owner.dialog.dismiss();
    }
}
