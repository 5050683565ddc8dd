package com.teldelio.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

/**
 * Shows the media type popup anchored to title; the other views are kept so
 * CourseMediaTypeListener can reach them through this listener.
 */
class DramaEditClickListener implements View.OnClickListener {

    final DramaEditActivity activity;
    final TextView title;
    final ImageView icon;
    final TextView subtitle;
    final TextView label;
    final EditText input;

    DramaEditClickListener(DramaEditActivity activity, TextView title,
                           ImageView icon, TextView subtitle,
                           TextView label, EditText input) {
        this.activity = activity;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.label = label;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // Options are read from activity.mediaTypeOptions at click time, so earlier changes to it
        // show up.
        PopupMenuHelper.getInstance().showPopup(
                title, activity.mediaTypeOptions, new CourseMediaTypeListener(this));
    }
}
