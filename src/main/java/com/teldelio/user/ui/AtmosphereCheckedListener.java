/*
 * Sets the activity's ck_random_color box to the opposite of the box this listener watches, so
 * checking one clears the other and unchecking it sets the other.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class AtmosphereCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final AtmosphereActivity activity;

    AtmosphereCheckedListener(AtmosphereActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.ck_random_color.setChecked(!isChecked);
    }
}
