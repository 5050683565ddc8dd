package com.teldelio.user.ui;

import android.widget.CompoundButton;

class AtmosphereSwitchListener implements CompoundButton.OnCheckedChangeListener
{

    AtmosphereSwitchListener(AtmosphereActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Keeps the two boxes opposite: checking this one unchecks singleColorBox, and unchecking
        // it checks singleColorBox.
        activity.ck_single_color.setChecked(!flag);
    }

    final AtmosphereActivity activity;
}
