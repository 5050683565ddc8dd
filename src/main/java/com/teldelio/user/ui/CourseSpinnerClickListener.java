/*
 * Opens a popup list of the activity's operateTypes under the anchor text view; the
 * SpinnerTextCallback it creates writes the chosen entry back into that same anchor.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

//课程选择器监听器
class CourseSpinnerClickListener implements View.OnClickListener {
    final CourseEditActivity activity;
    /**
     * Kept as a field so SpinnerTextCallback can reach it through this listener.
     */
    final TextView anchor;

    CourseSpinnerClickListener(CourseEditActivity activity, TextView anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }
    @Override
    public void onClick(View v) {
        PopupMenuHelper.getInstance()
                .showPopup(anchor,
                        activity.operateTypes, new SpinnerTextCallback(this));
    }
}
