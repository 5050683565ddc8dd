/*
 * Keeps two check boxes opposed. Whenever the watched button changes, ck_single_color is set to
 * the opposite of its new state.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class AtmosphereSwitchListener implements CompoundButton.OnCheckedChangeListener
{

    AtmosphereSwitchListener(AtmosphereActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.ck_single_color.setChecked(!isChecked);
    }

    final AtmosphereActivity activity;
}
