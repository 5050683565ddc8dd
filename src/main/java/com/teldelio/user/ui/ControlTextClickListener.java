/*
 * Toggles the loop check box on click and recolors the loop label to match.
 */
package com.teldelio.user.ui;

import android.view.View;

class ControlTextClickListener
    implements android.view.View.OnClickListener
{

    ControlTextClickListener(ControlTextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The color is chosen from the state before the toggle. A checked box becomes unchecked
        // with gray_normal text, and an unchecked box becomes checked with main_blue text.
        if(activity.loopCheckBox.isChecked())
            activity.loopTextView.setTextColor(activity.getResources().getColor(com.teldelio.user.R.color.gray_normal));
        else
            activity.loopTextView.setTextColor(activity.getResources().getColor(com.teldelio.user.R.color.main_blue));
        activity.loopCheckBox.setChecked(!activity.loopCheckBox.isChecked());
    }

    final ControlTextActivity activity;
}
