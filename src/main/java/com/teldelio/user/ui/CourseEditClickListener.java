package com.teldelio.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

/**
 * Shows the media type popup on a course row's type label; ApplyMediaTypeListener then sets up
 * the row's views for the type picked.
 */
class CourseEditClickListener implements View.OnClickListener {
    final CourseEditActivity activity;
    final TextView titleView;
    final ImageView iconView;
    final TextView countView;
    final TextView dateView;
    final EditText contentInput;

    CourseEditClickListener(CourseEditActivity activity, TextView titleView, ImageView iconView,
                            TextView countView, TextView dateView, EditText contentInput) {
        this.activity = activity;
        this.titleView = titleView;
        this.iconView = iconView;
        this.countView = countView;
        this.dateView = dateView;
        this.contentInput = contentInput;
    }

    @Override
    public void onClick(View v) {
        PopupMenuHelper.getInstance().showPopup(titleView, activity.mediaTypes, new ApplyMediaTypeListener(this));
    }
}
