/*
 * Shows a popup of the activity's timing options anchored to one text view. The selection listener
 * gets this listener as its owner, so it writes back into that same view.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

class DramaEditSelectClickListener implements View.OnClickListener {
    final DramaEditActivity activity;
    final TextView textView;

    DramaEditSelectClickListener(DramaEditActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        PopupMenuHelper.getInstance().showPopup(textView, activity.timingOptions, new DramaEditItemSelectListener(this));
    }

}
