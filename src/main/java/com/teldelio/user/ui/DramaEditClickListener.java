package com.teldelio.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

/**
 * Shows the media type popup anchored to deviceName; the other views are kept so
 * CourseMediaTypeListener can reach them through this listener.
 */
class DramaEditClickListener implements View.OnClickListener {

    final DramaEditActivity activity;
    final TextView deviceName;
    final ImageView deviceAvatar;
    final TextView deviceType;
    final TextView organization;
    final EditText chargePerson;

    DramaEditClickListener(DramaEditActivity activity, TextView deviceName,
                           ImageView deviceAvatar, TextView deviceType,
                           TextView organization, EditText chargePerson) {
        this.activity = activity;
        this.deviceName = deviceName;
        this.deviceAvatar = deviceAvatar;
        this.deviceType = deviceType;
        this.organization = organization;
        this.chargePerson = chargePerson;
    }

    @Override
    public void onClick(View view) {
        // Options are read from activity.mediaTypeOptions at click time, so earlier changes to it
        // show up.
        PopupMenuHelper.getInstance().showPopup(
                deviceName, activity.mediaTypeOptions, new CourseMediaTypeListener(this));
    }
}
