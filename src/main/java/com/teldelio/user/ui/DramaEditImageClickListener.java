/*
 * Click handler that pops up the activity's duration options anchored to the stored TextView and
 * passes the choice on to a CountdownSecondsListener.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

class DramaEditImageClickListener implements View.OnClickListener {
    final DramaEditActivity activity;
    final TextView view;
    DramaEditImageClickListener(DramaEditActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void onClick(View view1) {
        // The popup is anchored to the stored view, not to the clicked view1.
        PopupMenuHelper.getInstance().showPopup(view, activity.durationOptions,
                new CountdownSecondsListener(this));
    }
}
