/*
 * Colours the activity's loopTextView from the watched checkbox: main_blue while checked and
 * gray_normal while unchecked.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

import com.teldelio.user.R;

class ControlTextCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final ControlTextActivity activity;

    ControlTextCheckedListener(ControlTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Both colours are looked up in the activity's resources on every change rather than
            // cached, so a change to the colour resources needs no change here.
            activity.loopTextView.setTextColor(activity.getResources().getColor(
                    R.color.main_blue));
        } else {
            activity.loopTextView.setTextColor(activity.getResources().getColor(
                    R.color.gray_normal));
        }
    }
}
