package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class OrderSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OrdersGroupActivity activity;

    OrderSpinnerListener(OrdersGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes unitOptions, so that list must match the spinner's items. Duration,
        // left and right speed fill the three fields.
        activity.timeInput.setText(activity.unitOptions.get(position).getDuration() + "");
        activity.leftSpeedInput.setText(activity.unitOptions.get(position).getLeftSpeed() + "");
        activity.rightSpeedInput.setText(activity.unitOptions.get(position).getRightSpeed() + "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
